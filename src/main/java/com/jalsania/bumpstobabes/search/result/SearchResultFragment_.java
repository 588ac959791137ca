/*
 * Concrete search result fragment that ties SearchResultFragment to its layout, arguments and
 * saved state. onCreate registers it with its own view-changed notifier while reading arguments
 * and restoring the filter entity and keyword. onViewCreated then fires that notifier, whose
 * onViewChanged looks up the views into the base class fields, attaches click and editor listeners
 * and calls afterViewInject; onDestroyView clears the same fields. A builder packs arguments under
 * the keys injectFragmentArguments_ reads, and three UI methods are re-posted to the UI thread.
 */
package com.jalsania.bumpstobabes.search.result;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.filter.view.FilterView;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.widgets.SizeChangedRelativeLayout;
import com.jalsania.widgets.image.BumpsImageView;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 搜索结果页面
 */
public final class SearchResultFragment_
        extends SearchResultFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root view returned by onCreateView. internalFindViewById searches only inside it, and onDestroyView
     * nulls it so the fragment keeps no reference to a destroyed view tree.
     */
    private View contentView_;

    /**
     * Argument keys shared by the builder setters and injectFragmentArguments_; changing one side
     * alone makes that argument silently vanish.
     */
    public static final String SHOW_SCAN_QR_ARG = "showScanQR";
    public static final String CAT_IDS_ARG = "catIds";
    public static final String KEY_WORD_ARG = "keyWord";
    public static final String SKU_CODE_ARG = "skuCode";
    public static final String LABEL_IDS_ARG = "labelIds";
    public static final String TAG_IDS_ARG = "tagIds";
    public static final String TITLE_NAME_ARG = "titleName";
    /**
     * Per-instance notifier; onViewChanged runs only when onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this fragment's own during init_, so
        // registerOnViewChangedListener attaches here, then restored after super.onCreate so the
        // previous notifier is back in place.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so arguments and saved state are already in fields
        // when the base class creates itself.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup yields null
        // and onViewChanged skips listener setup.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view; only when it returns null is
        // fragment_search_result inflated, without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_search_result, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Every view field is nulled after the base teardown, so a fragment that outlives its
        // views holds nothing from the destroyed tree.
        super.onDestroyView();
        contentView_ = null;
        mRecyclerView = null;
        mFilterView = null;
        mRelativeLayoutSearchTitle = null;
        mRelativeLayoutNormalTitle = null;
        mTextViewNormalTitle = null;
        mEditText = null;
        mViewStubNoResult = null;
        mPullToRefreshView = null;
        mFastNavigateButton = null;
        mTextViewNoResult = null;
        mTextViewSearchButton = null;
        mSizeChangedRelativeLayout = null;
        mViewBrand = null;
        mBumpsImageViewBrandLogo = null;
        mTextViewBrandName = null;
        mRecyclerViewAutoComplete = null;
        mTextViewScanQR = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These two keys must match restoreSavedInstanceState_, which reads the same names back in
        // onCreate.
        outState.putParcelable("mFilterEntity", mFilterEntity);
        outState.putString("mSearchKeyWord", mSearchKeyWord);
    }

    /**
     * The listener is registered before arguments and saved state are read, and all of it happens
     * before any view exists.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing after super.onViewCreated runs onViewChanged with this fragment as the view
        // source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SearchResultFragmentBuilder builder() {
        return new SearchResultFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is null when the layout lacks that id; fields are assigned regardless, and
        // listeners below go only on views that were found.
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerViewSearchResult));
        mFilterView = ((FilterView) hasViews.internalFindViewById(R.id.filterView));
        mRelativeLayoutSearchTitle = ((RelativeLayout) hasViews.internalFindViewById(R.id.relativeLayoutSearchTitle));
        mRelativeLayoutNormalTitle = ((RelativeLayout) hasViews.internalFindViewById(R.id.relativeLayoutTitle));
        mTextViewNormalTitle = ((TextView) hasViews.internalFindViewById(R.id.textViewTitle));
        mEditText = ((EditText) hasViews.internalFindViewById(R.id.editTextSearch));
        mViewStubNoResult = hasViews.internalFindViewById(R.id.viewStubSearchNoResult);
        mPullToRefreshView = ((PullToRefreshView) hasViews.internalFindViewById(R.id.mPullToRefreshView));
        mFastNavigateButton = ((FastNavigateButton) hasViews.internalFindViewById(R.id.fastNavigateButton));
        mTextViewNoResult = ((TextView) hasViews.internalFindViewById(R.id.mTextViewNoResultTipLong));
        mTextViewSearchButton = ((TextView) hasViews.internalFindViewById(R.id.textViewSearch));
        mSizeChangedRelativeLayout = ((SizeChangedRelativeLayout) hasViews.internalFindViewById(R.id.sizeChangedLayout));
        mViewBrand = hasViews.internalFindViewById(R.id.brand);
        mBumpsImageViewBrandLogo = ((BumpsImageView) hasViews.internalFindViewById(R.id.imageViewBrandLogo));
        mTextViewBrandName = ((TextView) hasViews.internalFindViewById(R.id.textViewBrandName));
        mRecyclerViewAutoComplete = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerViewAutoComplete));
        mTextViewScanQR = hasViews.internalFindViewById(R.id.textViewScanQR);
        // Both back views end in onBackClick, through separate listener classes.
        View view_imageViewBack = hasViews.internalFindViewById(R.id.imageViewBack);
        View view_imageViewSearchResultBack = hasViews.internalFindViewById(R.id.imageViewSearchResultBack);
        if (view_imageViewBack != null) {
            view_imageViewBack.setOnClickListener(new BackClickListener(this));
        }
        if (view_imageViewSearchResultBack != null) {
            view_imageViewSearchResultBack.setOnClickListener(new TitleBackClickListener(this));
        }
        if (mTextViewSearchButton != null) {
            mTextViewSearchButton.setOnClickListener(new SearchClickListener(this));
        }
        if (mTextViewScanQR != null) {
            mTextViewScanQR.setOnClickListener(new SearchScanClickListener(this));
        }
        if (mViewBrand != null) {
            mViewBrand.setOnClickListener(new BrandClickListener(this));
        }
        if (mEditText != null) {
            mEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        }
        // Runs after all fields and listeners are set, so the base class can use them.
        afterViewInject();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // A missing bundle or key leaves the field at its default; a key present with a null
        // string still overwrites the field with null.
        if (args != null) {
            if (args.containsKey(KEY_WORD_ARG)) {
                keyWord = args.getString(KEY_WORD_ARG);
            }
            if (args.containsKey(TITLE_NAME_ARG)) {
                titleName = args.getString(TITLE_NAME_ARG);
            }
            if (args.containsKey(SKU_CODE_ARG)) {
                skuCode = args.getString(SKU_CODE_ARG);
            }
            if (args.containsKey(LABEL_IDS_ARG)) {
                labelIds = args.getString(LABEL_IDS_ARG);
            }
            if (args.containsKey(CAT_IDS_ARG)) {
                catIds = args.getString(CAT_IDS_ARG);
            }
            if (args.containsKey(TAG_IDS_ARG)) {
                tagIds = args.getString(TAG_IDS_ARG);
            }
            if (args.containsKey(SHOW_SCAN_QR_ARG)) {
                showScanQR = args.getBoolean(SHOW_SCAN_QR_ARG);
            }
        }
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // On first creation there is no bundle, and both fields keep their defaults.
        if (savedInstanceState != null) {
            mFilterEntity = ((FilterEntity) savedInstanceState.getParcelable("mFilterEntity"));
            mSearchKeyWord = savedInstanceState.getString("mSearchKeyWord");
        }
    }

    @Override
    protected void refreshSearchButton() {
        // Posts the base implementation to the UI thread with no delay, so callers on other
        // threads can use it; the empty string is the task id.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SearchResultFragment_.super.refreshSearchButton();
            }
        }, 0L);
    }

    @Override
    public void showFooterLoading() {
        // Same zero-delay UI thread posting as refreshSearchButton.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SearchResultFragment_.super.showFooterLoading();
            }
        }, 0L);
    }

    @Override
    public void cancelFooterLoading() {
        // Same zero-delay UI thread posting as refreshSearchButton.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SearchResultFragment_.super.cancelFooterLoading();
            }
        }, 0L);
    }

    /**
     * Collects arguments in FragmentBuilder's bundle; each setter returns the builder for
     * chaining, and buildFragment hands that bundle to a new SearchResultFragment_.
     */
    public static class SearchResultFragmentBuilder
            extends FragmentBuilder {

        @Override
        public Object build() {
            return buildFragment();
        }

        public SearchResultFragment buildFragment() {
            SearchResultFragment_ fragment_ = new SearchResultFragment_();
            // Arguments are set before the fragment is attached, so injectFragmentArguments_ finds
            // them in onCreate.
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public SearchResultFragmentBuilder keyWord(String keyWord) {
            args.putString(KEY_WORD_ARG, keyWord);
            return this;
        }
        public SearchResultFragmentBuilder titleName(String titleName) {
            args.putString(TITLE_NAME_ARG, titleName);
            return this;
        }
        public SearchResultFragmentBuilder skuCode(String skuCode) {
            args.putString(SKU_CODE_ARG, skuCode);
            return this;
        }
        public SearchResultFragmentBuilder labelIds(String labelIds) {
            args.putString(LABEL_IDS_ARG, labelIds);
            return this;
        }
        public SearchResultFragmentBuilder catIds(String catIds) {
            args.putString(CAT_IDS_ARG, catIds);
            return this;
        }
        public SearchResultFragmentBuilder tagIds(String tagIds) {
            args.putString(TAG_IDS_ARG, tagIds);
            return this;
        }
        public SearchResultFragmentBuilder showScanQR(boolean showScanQR) {
            args.putBoolean(SHOW_SCAN_QR_ARG, showScanQR);
            return this;
        }
    }

}
