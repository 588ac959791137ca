/*
 * Carries out what ThirdCategoryFragment's AndroidAnnotations annotations declare. In onCreate it
 * reads the fragment arguments and the saved filter entity. It then inflates
 * fragment_third_category, binds the view fields and back-button clicks once the view exists, and
 * calls afterViewInject. It routes showFooterLoading and cancelFooterLoading to the UI thread and
 * drops its view references in onDestroyView. FragmentBuilder_ stores categoryId and titleName as
 * arguments for newInstance.
 */
package com.jalsania.bumpstobabes.category.third;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.filter.view.FilterView;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ThirdCategoryFragment_
    extends com.jalsania.bumpstobabes.category.third.ThirdCategoryFragment
    implements HasViews,
        OnViewChangedListener
{

    public final static String CATEGORY_ID_ARG = "categoryId";
    public final static String TITLE_NAME_ARG = "titleName";
    private View contentView_;
    /**
     * Notifier this instance uses to deliver onViewChanged to itself once its view exists.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in around init_ and super.onCreate, so registration
        // goes to it, and the previous one is put back afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so categoryId, titleName and mFilterEntity are already
        // set when the base onCreate reads mFilterEntity.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ThirdCategoryFragment_.FragmentBuilder_ builder() {
        return new ThirdCategoryFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view is created or after it is destroyed.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout here only when the base class returned no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_third_category, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views and calls afterViewInject, so
        // afterViewInject follows onCreate and runs once per view creation.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null when an id is absent from the layout.
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerViewSearchResult));
        mFilterView = ((FilterView) hasViews.internalFindViewById(R.id.filterView));
        mRelativeLayoutNormalTitle = ((RelativeLayout) hasViews.internalFindViewById(R.id.relativeLayoutTitle));
        mTextViewNormalTitle = ((TextView) hasViews.internalFindViewById(R.id.textViewTitle));
        mPullToRefreshView = ((PullToRefreshView) hasViews.internalFindViewById(R.id.mPullToRefreshView));
        mFastNavigateButton = ((FastNavigateButton) hasViews.internalFindViewById(R.id.fastNavigateButton));
        View view_imageViewBack = hasViews.internalFindViewById(R.id.imageViewBack);
        View view_imageViewSearchResultBack = hasViews.internalFindViewById(R.id.imageViewSearchResultBack);
        // The back buttons are optional: listeners go only on those present, and both call
        // onBackClick.
        if (view_imageViewBack!= null) {
            view_imageViewBack.setOnClickListener(new ThirdCategoryFragment_.BackClickListener(this));
        }
        if (view_imageViewSearchResultBack!= null) {
            view_imageViewSearchResultBack.setOnClickListener(new ThirdCategoryFragment_.BackButtonClickListener(this));
        }
        afterViewInject();
    }

    @Override
    public void onDestroyView() {
        // super runs first, so the base onDestroyView still sees the views before they are nulled
        // here.
        super.onDestroyView();
        contentView_ = null;
        mRecyclerView = null;
        mFilterView = null;
        mRelativeLayoutNormalTitle = null;
        mTextViewNormalTitle = null;
        mPullToRefreshView = null;
        mFastNavigateButton = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // A key absent from the arguments leaves its field at the default: 0 for categoryId and
        // null for titleName.
        injectFragmentArguments_();
        restoreSavedInstanceState_(savedInstanceState);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(CATEGORY_ID_ARG)) {
                categoryId = args_.getLong(CATEGORY_ID_ARG);
            }
            if (args_.containsKey(TITLE_NAME_ARG)) {
                titleName = args_.getString(TITLE_NAME_ARG);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key restoreSavedInstanceState_ reads.
        outState.putParcelable("mFilterEntity", mFilterEntity);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState!= null) {
            mFilterEntity = ((FilterEntity) savedInstanceState.getParcelable("mFilterEntity"));
        }
    }

    @Override
    public void showFooterLoading() {
        // Passes the base call to UiThreadExecutor with no delay, so it runs on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ThirdCategoryFragment_.super.showFooterLoading();
            }

        }, 0);
    }

    @Override
    public void cancelFooterLoading() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ThirdCategoryFragment_.super.cancelFooterLoading();
            }

        }, 0);
    }

    /**
     * Collects values in the inherited args bundle. build creates this subclass and attaches the
     * bundle as its arguments, so they survive when the system recreates the fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ThirdCategoryFragment_.FragmentBuilder_, ThirdCategoryFragment>
    {


        @Override
        public ThirdCategoryFragment build() {
            ThirdCategoryFragment_ fragment_ = new ThirdCategoryFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ThirdCategoryFragment_.FragmentBuilder_ categoryId(long categoryId) {
            args.putLong(CATEGORY_ID_ARG, categoryId);
            return this;
        }

        public ThirdCategoryFragment_.FragmentBuilder_ titleName(String titleName) {
            args.putString(TITLE_NAME_ARG, titleName);
            return this;
        }

    }

    /**
     * BackClickListener and BackButtonClickListener behave alike: each holds the fragment and
     * forwards a click to onBackClick.
     */
    private static class BackClickListener
        implements View.OnClickListener
    {

        private ThirdCategoryFragment_ holder_;

        private BackClickListener(ThirdCategoryFragment_ holder) {
            this.holder_ = holder;
        }

        @Override
        public void onClick(View view) {
            holder_.onBackClick();
        }

    }

    private static class BackButtonClickListener
        implements View.OnClickListener
    {

        private ThirdCategoryFragment_ holder_;

        private BackButtonClickListener(ThirdCategoryFragment_ holder) {
            this.holder_ = holder;
        }

        @Override
        public void onClick(View view) {
            holder_.onBackClick();
        }

    }

}
