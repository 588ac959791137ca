/*
 * Shows search results in a two-column grid and reacts to callbacks from SearchResultPresenter,
 * SearchAutoCompletePresenter and GuessLikeDataLoader by switching between the result list, a
 * no-result view, a hot-item list and a keyword suggestion list. onCreate builds the presenters
 * and reads any saved pager, items and load-more flag. afterViewInject wires the listeners and
 * then either restores that state or starts a fresh search. The presenter's enabled flag tracks
 * whether mAdapter and its spacing decoration are active or the guess-like adapter has replaced
 * them.
 */
package com.jalsania.bumpstobabes.search.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.detail.DetailTextUtils;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.SearchBrand;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.entity.net.guesslike.GuessLikeBean;
import com.jalsania.bumpstobabes.filter.FilterUtils;
import com.jalsania.bumpstobabes.filter.view.FilterView;
import com.jalsania.bumpstobabes.guesslike.GuessLikeDataLoader;
import com.jalsania.bumpstobabes.items.ItemListAdapter;
import com.jalsania.bumpstobabes.mall.adapter.SpacingItemDecoration;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.search.SearchAutoCompletePresenter;
import com.jalsania.bumpstobabes.search.SearchSuggestionAdapter;
import com.jalsania.bumpstobabes.search.SearchView;
import com.jalsania.bumpstobabes.search.SuggestionViewHolder;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.bumpstobabes.widgets.FooterLoadingView;
import com.jalsania.bumpstobabes.widgets.ImeKeyChecker;
import com.jalsania.keyboard.KeyboardHelper;
import com.jalsania.widgets.SizeChangedRelativeLayout;
import com.jalsania.widgets.image.BumpsImageView;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.UiThread;

/**
 * 搜索结果Fragment
 */
public class SearchResultFragment extends BaseFragment implements GuessLikeDataLoader.OnQuerySuccessListener,
        SearchView, SearchResultView {
    /**
     * These Bundle keys are written in onSaveInstanceState and read back in onCreate, so renaming
     * one side alone loses the restored list.
     */
    private final static String KEY_RESTORE_ITEMS = "items";
    private final static String KEY_RESTORE_COMMON_PAGER = "commonPager";
    private final static String KEY_RESTORE_CAN_LOAD_MORE = "loadMore";
    /**
     * Sets the column count of the grid; GridSpanSizeLookup decides per position how many of these
     * columns an entry spans.
     */
    public static final int GRID_SPAN_COUNT = 2;
    private static final int SHOW_FAST_NAVIGATION_BUTTON_PAGE_THRESHOLD = 2;

    /**
     * Holds the real search results; it is swapped out for mGuessLikeAdapter when a search finds
     * nothing and hot items arrive.
     */
    ItemListAdapter mAdapter;
    SearchResultAdapter mGuessLikeAdapter;

    /**
     * These launch arguments are filled in by the builder in newInstance; keyWord is also
     * overwritten by each search typed into the box.
     */
    protected String keyWord;
    protected String skuCode;
    protected String catIds;
    protected String labelIds;
    protected String tagIds;
    protected String titleName;
    protected boolean showScanQR;

    protected TextView mTextViewBrandName;
    protected BumpsImageView mBumpsImageViewBrandLogo;

    protected RecyclerView mRecyclerView;
    protected RecyclerView mRecyclerViewAutoComplete;
    protected View mViewBrand;
    protected FilterView mFilterView;
    protected FastNavigateButton mFastNavigateButton;
    protected PullToRefreshView mPullToRefreshView;
    protected View mViewStubNoResult;
    protected SizeChangedRelativeLayout mSizeChangedRelativeLayout;

    protected TextView mTextViewNoResult;
    protected View mTextViewScanQR;

    protected EditText mEditText;
    protected TextView mTextViewSearchButton;

    // 常规属性title
    protected RelativeLayout mRelativeLayoutNormalTitle;
    protected TextView mTextViewNormalTitle;

    // 搜索框title
    protected RelativeLayout mRelativeLayoutSearchTitle;

    // 搜索关键字
    protected String mSearchKeyWord;

    SearchAutoCompletePresenter mAutoCompletePresenter;
    /**
     * Created eagerly so afterViewInject can attach its click listener and put it on the
     * suggestion list.
     */
    private SearchSuggestionAdapter mSearchAutoCompleteAdapter = new SearchSuggestionAdapter();

    /**
     * Copied from the presenter in onSaveInstanceState and handed back to the presenter in
     * onCreate, but only when there is saved state and the field is non-null.
     */
    protected FilterEntity mFilterEntity;
    SearchResultPresenter mPresenter;
    private GuessLikeDataLoader mGuessLikePresenter;
    private SpacingItemDecoration mItemSpaceDecoration;

    /**
     * Each listener gets this fragment and is created once per instance, then attached to its view
     * in afterViewInject.
     */
    private FilterView.OnFilterItemClickedListener mOnFilterItemClickedListener = new FilterListener(this);
    /**
     * Besides triggering load-more, this listener holds the load-enabled and loading flags that
     * onSaveInstanceState saves and notifyViewLoadingFinish resets.
     */
    private EndlessScrollListener mOnScrollBottomRefreshListener = new LoadMoreListener(this, 5);
    private RecyclerView.OnScrollListener mOnScrollListener = new SearchScrollListener(this);
    private FastNavigateButton.OnFastNavigateClickListener mOnFastNavigateClickListener = new ScrollToTopListener(this);
    private PullToRefreshView.OnRefreshListener mOnRefreshListener = new RefreshListener(this);
    private SuggestionViewHolder.SuggestionClickListener mOnAutoCompleteClickListener = new KeywordSelectListener(this);
    private SizeChangedRelativeLayout.OnSizeChangedListener mOnSizeChangedListener = new SizeChangeListener(this);

    /**
     * These stay null unless onCreate found saved state; getDate restores from them only when both
     * are present.
     */
    private CommonPager mRestoredCommonPager;
    private ArrayList<Item> mRestoredItems;

    /**
     * Inflated against mRecyclerView once, then added to and removed from mAdapter as a footer
     * while more items load.
     */
    private FooterLoadingView mFooterLoadingView;

    /**
     * The AndroidAnnotations builder stores each argument so the matching field is set before
     * afterViewInject reads it.
     */
    public static SearchResultFragment newInstance(String keyWord, String skuCode, String catIds, String labelIds, String tagIds, boolean showScanQR, String titleName) {
        return SearchResultFragment_.builder().keyWord(keyWord).skuCode(skuCode).catIds(catIds).labelIds(labelIds).showScanQR(showScanQR).titleName(titleName).tagIds(tagIds).buildFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenters must exist before the views are injected, because afterViewInject and
        // getDate call them.
        mAutoCompletePresenter = new SearchAutoCompletePresenter(this);
        mPresenter = new SearchResultPresenter(this, getActivity());
        mGuessLikePresenter = new GuessLikeDataLoader(this);

        // Saved state exists only when the fragment is recreated; the load-more flag goes onto the
        // listener at once, while pager and items wait until the views exist.
        if (savedInstanceState != null) {
            boolean hasNext = savedInstanceState.getBoolean(KEY_RESTORE_CAN_LOAD_MORE);
            mOnScrollBottomRefreshListener.setLoadEnabled(hasNext);

            mRestoredCommonPager = savedInstanceState.getParcelable(KEY_RESTORE_COMMON_PAGER);
            mRestoredItems = savedInstanceState.getParcelableArrayList(KEY_RESTORE_ITEMS);

            if (mFilterEntity != null) {
                mPresenter.setFilter(mFilterEntity);
            }
        }
    }

    /**
     * The order matters: title, grid, footer, adapter and listeners are all set up before getDate,
     * so the presenter's callbacks find every view and adapter ready.
     */
    protected void afterViewInject() {

        if (!TextUtils.isEmpty(mSearchKeyWord)) {
            mAutoCompletePresenter.setCurrentKeyword(mSearchKeyWord);
        }

        mTextViewScanQR.setVisibility(showScanQR ? View.VISIBLE : View.GONE);

        // 选择标题
        selectTitle();

        mAdapter = new ItemListAdapter();

        // Per-position span sizes come from GridSpanSizeLookup, not from the adapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), GRID_SPAN_COUNT);
        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
        mRecyclerView.setLayoutManager(gridLayoutManager);

        // The footer is inflated here but joins the adapter only through showFooterLoading.
        mFooterLoadingView = FooterLoadingView.inflate2(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(mOnScrollBottomRefreshListener);
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        // The decoration is built here but added only in prepareGetData, so the guess-like list,
        // which removes it, starts without spacing.
        mItemSpaceDecoration = new SpacingItemDecoration(new SpacingItemDecoration.DefaultSpacingRule(), getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_padding));

        mFilterView.setOnFilterItemClickedListener(mOnFilterItemClickedListener);
        mFastNavigateButton.setOnFastNavigateClickListener(mOnFastNavigateClickListener);
        mPullToRefreshView.setOnRefreshListener(mOnRefreshListener);
        mSizeChangedRelativeLayout.setOnSizeChangedListener(mOnSizeChangedListener);

        // 联想词汇列表
        mSearchAutoCompleteAdapter.setClickListener(mOnAutoCompleteClickListener);
        mRecyclerViewAutoComplete.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        mRecyclerViewAutoComplete.setAdapter(mSearchAutoCompleteAdapter);

        // Only fragments opened with a keyword get the text watcher; category or tag launches show
        // no suggestions while typing.
        addAutoCompeteIfNeeded();

        getDate();
    }

    /**
     * 获取 数据
     */
    private void getDate() {
        // Restoring needs both the pager and the items; if either is missing, a fresh search runs
        // instead.
        if (mRestoredCommonPager != null && mRestoredItems != null) {
            mPresenter.restoreState(mRestoredCommonPager, mRestoredItems);
        } else {
            searchAtBegin();
        }
    }

    private void searchAtBegin() {
        // A non-empty tagIds loads a sub channel and ignores keyWord, skuCode, catIds and
        // labelIds.
        if (!TextUtils.isEmpty(tagIds)) {
            mPresenter.loadSubChannel(tagIds);
        } else {
            mPresenter.search(keyWord, skuCode, catIds, labelIds);
        }
    }

    /**
     * The search box wins over the plain title, and a restored mSearchKeyWord beats the launch
     * keyWord; e.g. an empty mSearchKeyWord with keyWord "milk" shows the search title with "milk"
     * and the cursor at 4.
     */
    private void selectTitle() {
        if (!TextUtils.isEmpty(mSearchKeyWord)) {
            mRelativeLayoutSearchTitle.setVisibility(View.VISIBLE);
            mRelativeLayoutNormalTitle.setVisibility(View.GONE);

            // 用户自动输入的关键字,需要恢复给搜索框当前关键字
            mEditText.setText(mSearchKeyWord);
            mEditText.setSelection(mSearchKeyWord.length());
        } else if (!TextUtils.isEmpty(keyWord)) {
            mRelativeLayoutSearchTitle.setVisibility(View.VISIBLE);
            mRelativeLayoutNormalTitle.setVisibility(View.GONE);

            mEditText.setText(keyWord);
            mEditText.setSelection(keyWord.length());
        } else {
            mRelativeLayoutSearchTitle.setVisibility(View.GONE);
            mRelativeLayoutNormalTitle.setVisibility(View.VISIBLE);
            mTextViewNormalTitle.setText(titleName);
        }
    }

    private void addAutoCompeteIfNeeded() {
        if (!TextUtils.isEmpty(keyWord)) {
            mEditText.addTextChangedListener(new AutoCompleteTextWatcher(this));
        }
    }

    protected void onBackClick() {
        getActivity().finish();
    }

    /**
     * Returning false leaves the event unconsumed, so the IME still handles it after the search
     * starts.
     */
    protected boolean onEditorAction(int actionId, KeyEvent event) {
        if (ImeKeyChecker.isSubmitKey(actionId, event)) {
            getWordAndSearch();
        }
        return false;
    }

    /**
     * Whitespace-only input is ignored, but accepted text is kept untrimmed; " milk" searches "
     * milk" and clears the sku, category and label filters to empty strings.
     */
    private void getWordAndSearch() {
        String word = mEditText.getText().toString();

        if (!TextUtils.isEmpty(word.trim())) {
            keyWord = word;
            mPresenter.search(keyWord, "", "", "");
        }
    }

    protected void onSearchClick() {
        // The search button doubles as a keyboard opener when it is not visible.
        if (mTextViewSearchButton.getVisibility() == View.VISIBLE) {
            getWordAndSearch();
        } else {
            KeyboardHelper.show(mEditText);
        }
    }

    protected void onScanClick() {
        BTRouter.startAction(getActivity(), "qr_scan_page");
    }


    @UiThread
    protected void refreshSearchButton() {
        mTextViewSearchButton.requestLayout();
    }

    @Override
    public void showFilterView() {
        mFilterView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFilterView() {
        mFilterView.setVisibility(View.GONE);
    }

    @Override
    public void onGetData(List<? extends Item> list) {
        prepareGetData(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shared by full loads and load-more: it shows the result views, hides the no-result view and
     * suggestions, restores mAdapter if the guess-like adapter had replaced it, and ends the
     * refresh and loading flags.
     */
    private void prepareGetData(List<? extends Item> items) {
        mFilterView.setVisibility(View.VISIBLE);
        mPullToRefreshView.setVisibility(View.VISIBLE);
        mViewStubNoResult.setVisibility(View.GONE);
        mRecyclerViewAutoComplete.setVisibility(View.INVISIBLE);

        mAdapter.replaceItems(items);

        if (mRecyclerView.getAdapter() != mAdapter) {
            mRecyclerView.setAdapter(mAdapter);
        }
        // Adding the decoration only when the flag flips keeps repeated loads from stacking
        // duplicate spacing decorations.
        if (!mPresenter.isEnabled()) {
            mPresenter.setEnabled(true);
            mRecyclerView.addItemDecoration(mItemSpaceDecoration);
        }

        mFooterLoadingView.setVisibility(View.VISIBLE);

        notifyViewLoadingFinish();
    }

    @Override
    public void onLoadMoreData(List<? extends Item> items, int positionStart) {
        prepareGetData(items);
        // items is the full list after replaceItems, so the count is the new tail; with 30 items
        // and positionStart 20, ten rows are inserted at position 20.
        mAdapter.notifyItemRangeInserted(positionStart, items.size() - positionStart);
    }

    @Override
    public void showBrandView(SearchBrand brand) {
        // The brand is stored as the view tag because onBrandClick reads its id from there.
        mViewBrand.setTag(brand);
        mViewBrand.setVisibility(View.VISIBLE);

        BumpsImageLoader.displayImageWithoutPlaceholder(brand.logo, mBumpsImageViewBrandLogo);

        // With an English name present, both names are joined by DetailTextUtils; otherwise only
        // the Chinese name is shown.
        if (!TextUtils.isEmpty(brand.nameEn)) {
            mTextViewBrandName.setText(DetailTextUtils.combineLabel(brand.nameEn,
                    brand.nameCn));
        } else {
            mTextViewBrandName.setText(brand.nameCn);
        }
    }

    @Override
    public void hideBrandView() {
        mViewBrand.setVisibility(View.GONE);
    }

    protected void onBrandClick(View view) {
        BTRouter.startAction(getActivity(), "brand", new String[]{"brandId", ((SearchBrand) view.getTag()).id});
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        mOnScrollBottomRefreshListener.setLoadEnabled(canLoadMore);
    }

    @Override
    public void showError() {
        // An error only stops the spinners and re-allows paging; the current list stays on screen.
        notifyViewLoadingFinish();
    }

    /**
     * 无搜索结果
     */
    @Override
    public void showNoData() {
        mPullToRefreshView.setVisibility(View.GONE);
        mViewStubNoResult.setVisibility(View.VISIBLE);
        mRecyclerViewAutoComplete.setVisibility(View.INVISIBLE);
        // An empty result while loading more, as after a filter change, keeps the filter bar and
        // shows the filter tip; an empty first search hides the bar and requests hot items, which
        // arrive in onQuerySuccess.
        if (mPresenter.isLoadingMore()) {
            mFilterView.setVisibility(View.VISIBLE);
            mTextViewNoResult.setText(R.string.no_filter_result_tip_long);
        } else {
            mFilterView.setVisibility(View.GONE);
            mTextViewNoResult.setText(R.string.no_search_result_tip_long);
            mGuessLikePresenter.loadHotItems();
        }

        notifyViewLoadingFinish();
    }

    /**
     * Both resets are needed, or the pull-to-refresh spinner stays up and the endless scroll never
     * fires again.
     */
    private void notifyViewLoadingFinish() {
        mPullToRefreshView.setRefreshing(false);
        mOnScrollBottomRefreshListener.setLoading(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled result is handled only by the superclass call.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            FilterEntity filterEntity = (FilterEntity) data.getParcelableExtra("KEY_FILTER_ENTITY");
            onFilterFragmentCommitted(filterEntity);
        }
    }

    private void onFilterFragmentCommitted(FilterEntity filterEntity) {

        // A null current filter always counts as a change; an equal filter causes no reload.
        if (mPresenter.getFilter() == null || !mPresenter.getFilter().equals(filterEntity)) {
            mPresenter.setFilter(filterEntity);
            // The new filter is applied through loadMore, so an empty answer takes the filter
            // branch of showNoData.
            mPresenter.loadMore();

            // The filter button is marked selected only when FilterUtils finds an active filter.
            mFilterView.setFilterSelected(FilterUtils.hasActiveFilter(filterEntity));
        }
    }

    final boolean showCategory() {
        return true;
    }

    @Override
    public void showLoading() {
        // The loading dialog is requested through static BaseActivity calls, not through this
        // fragment's host.
        BaseActivity.requestShowLoadingDialog();
    }

    @Override
    public void hideLoading() {
        BaseActivity.requestDismissLoadingDialog();
    }

    @Override
    @UiThread
    public void showFooterLoading() {
        // The guard keeps repeated calls from adding a second footer; addFooter returns the
        // position used for the insert notice.
        if (!mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            mFooterLoadingView.show();
            // 888: 底部加载视图的类型
            int loadingViewPosition = mAdapter.addFooter(888, mFooterLoadingView);
            mAdapter.notifyItemInserted(loadingViewPosition);
        }
    }

    @Override
    @UiThread
    public void cancelFooterLoading() {
        // This mirrors showFooterLoading, so calling it without a footer in place does nothing.
        if (mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            int loadingViewPositon = mAdapter.removeFooter(888);
            mFooterLoadingView.stopAnimation();
            mAdapter.notifyItemRemoved(loadingViewPositon);
        }
    }

    @Override
    public void onQuerySuccess(GuessLikeBean bean) {
        // A null or empty hot list leaves the no-result view in place.
        if (bean == null || bean.datas == null || bean.datas.size() <= 0) {
            return;
        }

        mFilterView.setVisibility(View.GONE);
        mPullToRefreshView.setVisibility(View.VISIBLE);
        mViewStubNoResult.setVisibility(View.GONE);

        // Spacing is dropped and the presenter disabled while hot items show; prepareGetData turns
        // both back on when real results return.
        if (mPresenter.isEnabled()) {
            mPresenter.setEnabled(false);
            mRecyclerView.removeItemDecoration(mItemSpaceDecoration);
        }

        // One guess-like adapter is reused across queries and only gets new data.
        if (mGuessLikeAdapter == null) {
            mGuessLikeAdapter = new SearchResultAdapter(bean);
        } else {
            mGuessLikeAdapter.setGuessLike(bean);
        }

        mRecyclerView.setAdapter(mGuessLikeAdapter);
        mGuessLikeAdapter.notifyDataSetChanged();
    }

    /**
     * This is true only while the list is visible and showing the guess-like adapter, not
     * mAdapter.
     */
    final boolean isGuessLike() {
        return mRecyclerView.getVisibility() == View.VISIBLE && mRecyclerView.getAdapter() == mGuessLikeAdapter;
    }

    @Override
    public void showAutoCompleteList(List<String> keywords) {
        mSearchAutoCompleteAdapter.setSuggestions(keywords);
        mSearchAutoCompleteAdapter.notifyDataSetChanged();
        // Suggestions overlay the results; other paths hide them with INVISIBLE rather than GONE.
        mRecyclerViewAutoComplete.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAutoCompleteList() {
        mRecyclerViewAutoComplete.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The load flag, pager and items go into the Bundle, while the filter is kept only in
        // mFilterEntity.
        outState.putBoolean(KEY_RESTORE_CAN_LOAD_MORE, mOnScrollBottomRefreshListener.isLoadEnabled());
        outState.putParcelable(KEY_RESTORE_COMMON_PAGER, mPresenter.getPager());
        outState.putParcelableArrayList(KEY_RESTORE_ITEMS, mPresenter.getItems());
        mFilterEntity = mPresenter.getFilter();
    }
}
