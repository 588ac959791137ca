/*
 * Subclass of CoudanFragment that injects arguments, restores mFilterEntity, binds view fields and
 * wires clicks, then calls afterViewInject. onCreate runs init_ before super.onCreate, so the
 * parent already sees pageType, reductionId and the filter when it builds the presenter.
 * onViewCreated notifies the notifier, which calls onViewChanged to look up views. onDestroyView
 * clears those references. Builder stores the arguments under the same keys
 * injectFragmentArguments_ reads.
 */
package com.jalsania.bumpstobabes.coudan;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.filter.view.FilterView;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CoudanFragment_ extends CoudanFragment
        implements HasViews, OnViewChangedListener {
    /**
     * Argument keys; the Builder writes the same literal strings.
     */
    public static final String REDUCTION_ID_ARG = "reductionId";
    public static final String PAGE_TYPE_ARG = "pageType";
    public static final String TITLE_ARG = "title";
    public static final String DIFFERENCE_PRICE_ARG = "differencePrice";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that init_ registers against it, then puts the
        // previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView runs and after onDestroyView, so lookups then yield
        // null.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates fragment_coudan only when the parent supplied no view.
            contentView_ = inflater.inflate(R.layout.fragment_coudan, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view so that no destroyed view is held until the next onViewChanged.
        contentView_ = null;
        mTextViewTitle = null;
        mRecyclerView = null;
        mPullToRefreshView = null;
        mViewNetError = null;
        mViewStubEmpty = null;
        mViewStubFilterEmpty = null;
        mFastNavigateButton = null;
        mFilterView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CoudanFragment_.Builder builder() {
        return new CoudanFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup can return null when the id is absent from the layout, which is why the two
        // click bindings below are guarded.
        mTextViewTitle = (TextView) hasViews.internalFindViewById(R.id.mTextViewTitle);
        mRecyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
        mPullToRefreshView = (PullToRefreshView) hasViews.internalFindViewById(R.id.mPullToRefreshView);
        mViewNetError = hasViews.internalFindViewById(R.id.viewNetError);
        mViewStubEmpty = (ViewStub) hasViews.internalFindViewById(R.id.mViewEmpty);
        mViewStubFilterEmpty = (ViewStub) hasViews.internalFindViewById(R.id.mViewFilterEmpty);
        mFastNavigateButton = (FastNavigateButton) hasViews.internalFindViewById(R.id.mFastNavigateButton);
        mFilterView = (FilterView) hasViews.internalFindViewById(R.id.filterView);

        View view_mImageBack = hasViews.internalFindViewById(R.id.mImageBack);
        if (view_mImageBack != null) {
            view_mImageBack.setOnClickListener(new BackButtonClickListener(this));
        }
        if (mViewNetError != null) {
            mViewNetError.setOnClickListener(new NetErrorClickListener(this));
        }
        // Called last, so every view field is bound before the parent uses it.
        afterViewInject();
    }

    /**
     * Missing keys leave fields at their defaults: null for strings and 0 for differencePrice.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(REDUCTION_ID_ARG)) {
                reductionId = args_.getString(REDUCTION_ID_ARG);
            }
            if (args_.containsKey(PAGE_TYPE_ARG)) {
                pageType = args_.getString(PAGE_TYPE_ARG);
            }
            if (args_.containsKey(TITLE_ARG)) {
                title = args_.getString(TITLE_ARG);
            }
            if (args_.containsKey(DIFFERENCE_PRICE_ARG)) {
                differencePrice = args_.getInt(DIFFERENCE_PRICE_ARG);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The parent runs first and copies the presenter's filter into mFilterEntity, so the value
        // written here is current.
        super.onSaveInstanceState(outState);
        outState.putParcelable("mFilterEntity", mFilterEntity);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restored before the parent's onCreate, which reapplies it to the new presenter.
            mFilterEntity = (FilterEntity) savedInstanceState.getParcelable("mFilterEntity");
        }
    }

    public static class Builder extends FragmentBuilder {
        @Override
        public Object build() {
            return create();
        }

        /**
         * Each call returns a new fragment carrying the bundle that the setter methods filled.
         */
        public CoudanFragment create() {
            CoudanFragment_ fragment_ = new CoudanFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public CoudanFragment_.Builder reductionId(String arg) {
            args.putString("reductionId", arg);
            return this;
        }

        public CoudanFragment_.Builder pageType(String arg) {
            args.putString("pageType", arg);
            return this;
        }

        public CoudanFragment_.Builder title(String arg) {
            args.putString("title", arg);
            return this;
        }

        public CoudanFragment_.Builder differencePrice(int arg) {
            args.putInt("differencePrice", arg);
            return this;
        }
    }
}
