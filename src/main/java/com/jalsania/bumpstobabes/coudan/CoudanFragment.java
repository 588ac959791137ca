/*
 * Shows a two-column item grid for one of three page types, driven by a CoudanPresenter chosen in
 * onCreate from pageType. The CoudanFragment_ subclass fills the arguments and views first;
 * afterViewInject then either restores saved items and pager or loads the first page. The
 * presenter calls back through the CoudanView methods, which switch between the list, the
 * network-error view and two empty stubs, clearing the refresh and load-more flags each time.
 * Header methods swap which of two spacing decorations the grid uses. A filter result from
 * onActivityResult restarts loading when it differs from the current one.
 */
package com.jalsania.bumpstobabes.coudan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.coudan.bean.OptionalDiscountCoudanHeader;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.filter.FilterUtils;
import com.jalsania.bumpstobabes.filter.view.FilterView;
import com.jalsania.bumpstobabes.items.ItemListAdapter;
import com.jalsania.bumpstobabes.mall.adapter.SpacingItemDecoration;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.user.collection.CollectionAdapter;
import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.bumpstobabes.widgets.FooterLoadingView;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class CoudanFragment extends BaseFragment implements CoudanView {
    /**
     * Grid column count; CoudanSpanSizeLookup decides how many of these columns each position
     * spans.
     */
    private static final int COLUMN_COUNT = 2;

    /**
     * The three type strings are shared with CoudanActivity and map to presenter codes 2, 1 and 3
     * in onCreate.
     */
    public static final String TYPE_X_SELECT_N = "x_select_n";
    public static final String TYPE_REDUCTION = "reduction";
    public static final String TYPE_SAME_WAREHOUSE = "same_warehouse";

    protected TextView mTextViewTitle;
    protected RecyclerView mRecyclerView;
    protected PullToRefreshView mPullToRefreshView;
    protected View mViewNetError;
    protected ViewStub mViewStubEmpty;
    protected ViewStub mViewStubFilterEmpty;
    protected FastNavigateButton mFastNavigateButton;
    protected FilterView mFilterView;

    /**
     * Holds the X-select-N id as well when pageType is x_select_n, because newInstanceXSelectN
     * stores its id here.
     */
    protected String reductionId;

    protected String pageType;

    protected String title;

    /**
     * Passed to the presenter only for the same-warehouse type; it stays 0 when the argument is
     * absent.
     */
    protected int differencePrice;

    /**
     * Set from the presenter when state is saved, written out and read back by CoudanFragment_,
     * and then reapplied to the new presenter in onCreate.
     */
    protected FilterEntity mFilterEntity;


    ItemListAdapter mAdapter;
    CoudanPresenter mPresenter;


    private FooterLoadingView mFooterLoadingView;
    /**
     * Filled from saved state in onCreate, then handed to the presenter in afterViewInject once
     * views exist.
     */
    private CommonPager mRestoredCommonPager;
    private ArrayList<Item> mRestoredItems;

    private OptionalDiscountSummaryViewHolder mCoudanSummaryViewHolder;
    private LoginViewHolder mCoudanLoginViewHolder;
    private RecyclerView.OnScrollListener mOnScrollListener = new FastNavigateScrollListener(this);
    private PullToRefreshView.OnRefreshListener mOnRefreshListener = new PullRefreshListener(this);
    private EndlessScrollListener mOnScrollBottomRefreshListener = new LoadMoreScrollListener(this,
            5);
    private FilterView.OnFilterItemClickedListener mOnFilterItemClickedListener = new FilterViewListener(
            this);

    /**
     * The X-select-N spacing uses GridPositionChecker, while mCoudanItemSpaceDecoration uses the
     * default rule with the same padding. The header methods keep only one of the two attached at
     * a time.
     */
    private SpacingItemDecoration mXSelectNItemSpaceDecoration = new SpacingItemDecoration(
            new GridPositionChecker(this),
            BumpsApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_padding));
    private SpacingItemDecoration mCoudanItemSpaceDecoration = new SpacingItemDecoration(
            new SpacingItemDecoration.DefaultSpacingRule(),
            BumpsApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_padding));

    /**
     * All three factories pass their id as the reductionId argument and differ only in pageType
     * and the extras.
     */
    public static CoudanFragment newInstanceReduction(String reductionId) {
        return CoudanFragment_.builder().reductionId(reductionId).pageType(TYPE_REDUCTION)
                .create();
    }

    public static CoudanFragment newInstanceXSelectN(String id) {
        return CoudanFragment_.builder().reductionId(id).pageType(TYPE_X_SELECT_N).create();
    }

    public static CoudanFragment newInstanceSameWarehouse(String reductionId, String title,
                                                          int differencePrice) {
        return CoudanFragment_.builder().reductionId(reductionId).pageType(TYPE_SAME_WAREHOUSE)
                .title(title).differencePrice(differencePrice).create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A pageType that matches none of the three strings leaves mPresenter unset.
        if (TYPE_REDUCTION.equals(pageType)) {
            mPresenter = new CoudanPresenter(this, reductionId, 1);
        } else if (TYPE_X_SELECT_N.equals(pageType)) {
            mPresenter = new CoudanPresenter(this, reductionId, 2);
        } else if (TYPE_SAME_WAREHOUSE.equals(pageType)) {
            mPresenter = new CoudanPresenter(this, reductionId, 3);
            mPresenter.setDifferencePrice(differencePrice);
        }
        // Restores the load-more flag and the saved items and pager, which afterViewInject uses in
        // place of a fresh load.
        if (savedInstanceState != null) {
            boolean canLoadMore = savedInstanceState.getBoolean("canLoadMore");
            mOnScrollBottomRefreshListener.setLoadEnabled(canLoadMore);
            mRestoredItems = savedInstanceState.getParcelableArrayList("items");
            mRestoredCommonPager = savedInstanceState.getParcelable("commonPager");
            // CoudanFragment_ restores mFilterEntity before calling this method, so the saved
            // filter is already available here.
            if (mFilterEntity != null) {
                mPresenter.setFilterEntity(mFilterEntity);
            }
        }
    }

    /**
     * Runs from CoudanFragment_.onViewChanged after every view field is bound, which is why it can
     * touch the views directly.
     */
    protected void afterViewInject() {
        initRecyclerView();
        initTitleView();
        mPullToRefreshView.setOnRefreshListener(mOnRefreshListener);
        // Restoring needs both the items and the pager; if either is missing, the first page is
        // loaded again.
        if (mRestoredItems != null && mRestoredCommonPager != null) {
            mPresenter.restoreState(mRestoredCommonPager, mRestoredItems);
        } else {
            mPresenter.loadFirstPage();
        }
        mFilterView.setOnFilterItemClickedListener(mOnFilterItemClickedListener);

        mFastNavigateButton.setOnFastNavigateClickListener(new FastNavigateClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requested on every start, not only on creation, so the header is reloaded each time the
        // fragment returns to the foreground.
        mPresenter.loadHeader();
    }

    private void initRecyclerView() {
        // The field is typed as ItemListAdapter but holds a CollectionAdapter, which the header
        // and footer calls below rely on.
        mAdapter = new CollectionAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),
                COLUMN_COUNT);
        layoutManager.setSpanSizeLookup(new CoudanSpanSizeLookup(this));
        mRecyclerView.setLayoutManager(layoutManager);

        // The footer starts INVISIBLE and becomes visible only in showDataVisibility, once data
        // has arrived.
        mFooterLoadingView = FooterLoadingView.inflate2(mRecyclerView);
        mRecyclerView.addItemDecoration(mCoudanItemSpaceDecoration);
        mFooterLoadingView.setVisibility(View.INVISIBLE);
        // Both scroll listeners stay attached: one triggers load-more near the end, the other
        // drives the fast-navigate button.
        mRecyclerView.addOnScrollListener(mOnScrollBottomRefreshListener);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initTitleView() {
        if (!TextUtils.isEmpty(title)) {
            mTextViewTitle.setText(title);
        }
    }

    /**
     * Bound by CoudanFragment_ to the back image's click.
     */
    protected void onButtonBackClick() {
        getActivity().finish();
    }

    /**
     * Hides the list and both empty stubs before showing the error view, so only one state is
     * visible.
     */
    @Override
    public void showError() {
        mPullToRefreshView.setVisibility(View.GONE);
        mViewStubEmpty.setVisibility(View.GONE);
        mViewStubFilterEmpty.setVisibility(View.GONE);
        mViewNetError.setVisibility(View.VISIBLE);
        notifyViewLoadingFinish();
    }

    /**
     * Handles a full replacement, such as a first page or a restart. notifyDataSetChanged redraws
     * every row, headers included.
     */
    @Override
    public void onGetData(List<? extends Item> data) {
        mFilterView.setVisibility(View.VISIBLE);
        mRecyclerView.setAdapter(mAdapter);
        showDataVisibility();
        mAdapter.replaceItems(data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shared by both data callbacks: shows the list and footer, hides the error and empty views,
     * and clears the loading flags.
     */
    private void showDataVisibility() {
        mPullToRefreshView.setVisibility(View.VISIBLE);
        mViewNetError.setVisibility(View.GONE);
        mViewStubEmpty.setVisibility(View.GONE);
        mViewStubFilterEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mFooterLoadingView.setVisibility(View.VISIBLE);
        notifyViewLoadingFinish();
    }

    /**
     * Every terminal view state calls this. Clearing both flags lets the next pull or scroll to
     * the end start a new load.
     */
    private void notifyViewLoadingFinish() {
        mPullToRefreshView.setRefreshing(false);
        mOnScrollBottomRefreshListener.setLoading(false);
    }

    /**
     * Bound by CoudanFragment_ to clicks on the error view; it restarts loading and then hides
     * that view.
     */
    protected void onNetErrorClicked() {
        mPresenter.restartLoading();
        mViewNetError.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMoreData(List<Item> data, int start) {
        showDataVisibility();
        // data holds the whole list, not only the new page, so the adapter gets everything and
        // only the tail is announced as inserted.
        mAdapter.replaceItems(data);
        // The count is the number of appended rows. For example, 30 items with start 20 gives 10
        // new rows starting at the 20th item, after the headers.
        mAdapter.notifyItemRangeInserted(mAdapter.getHeaderCount() + start, data.size() - start);
    }

    @Override
    public void setCanLoadMore(boolean isCanLoadMore) {
        // A false value stops the endless-scroll listener from firing, as when the last page has
        // been reached.
        mOnScrollBottomRefreshListener.setLoadEnabled(isCanLoadMore);
    }

    @Override
    public void showNoData() {
        mPullToRefreshView.setVisibility(View.GONE);
        mViewNetError.setVisibility(View.GONE);

        // When the presenter is loading more, the filter-empty stub shows and the filter bar stays
        // visible, so the filter can still be changed. Otherwise X-select-N pages show the plain
        // empty stub, other types show the filter-empty stub, and the filter bar is hidden.
        if (mPresenter.isLoadingMore()) {// 筛选条件后没数据
            mViewStubFilterEmpty.setVisibility(View.VISIBLE);
            mViewStubEmpty.setVisibility(View.GONE);
            mFilterView.setVisibility(View.VISIBLE);
        } else {
            if (TYPE_X_SELECT_N.equals(pageType)) {
                mViewStubEmpty.setVisibility(View.VISIBLE);
                mViewStubFilterEmpty.setVisibility(View.GONE);
            } else {
                mViewStubFilterEmpty.setVisibility(View.VISIBLE);
                mViewStubEmpty.setVisibility(View.GONE);
            }
            mFilterView.setVisibility(View.GONE);
        }

        notifyViewLoadingFinish();
    }

    @Override
    public void showLoading() {
        // Goes through static requests on BaseActivity rather than a dialog owned by this
        // fragment.
        BaseActivity.requestShowLoadingDialog();
    }

    @Override
    public void hideLoading() {
        BaseActivity.requestDismissLoadingDialog();
    }

    @Override
    public void showFooterLoading() {
        // The check keeps a second footer from being added. Key 888 is the same one
        // cancelFooterLoading removes.
        if (!mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            mFooterLoadingView.show();
            // addFooter returns the adapter position, which is needed for an exact insert
            // notification.
            int position = mAdapter.addFooter(888, mFooterLoadingView);
            mAdapter.notifyItemInserted(position);
        }
    }

    @Override
    public void cancelFooterLoading() {
        // Only acts while the footer is attached; the animation stops before the removal is
        // announced.
        if (mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            int position = mAdapter.removeFooter(888);
            mFooterLoadingView.stopAnimation();
            mAdapter.notifyItemRemoved(position);
        }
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
    public void setTitle(String title) {
        mTextViewTitle.setText(title);
    }

    @Override
    public void showXSelectNHeaderView(OptionalDiscountCoudanHeader header) {

        // Headers are cleared first, so the summary or the login tip never stays alongside the
        // other.
        mAdapter.clearHeaders();
        // Only a header with a non-empty priceRules list gets the summary header and the
        // X-select-N spacing. A null header or empty rules fall back to the default spacing with
        // no summary.
        if (header != null && header.priceRules != null && !header.priceRules.isEmpty()) {
            //remove 两个分割线
            removeAllItemDecorations(mCoudanItemSpaceDecoration, mXSelectNItemSpaceDecoration);
            mRecyclerView.addItemDecoration(mXSelectNItemSpaceDecoration);

            // Created once and reused on later header loads, then rebound with each new header.
            if (mCoudanSummaryViewHolder == null) {
                mCoudanSummaryViewHolder = new OptionalDiscountSummaryViewHolder(getView().getContext());
            }
            if (!mAdapter.isHeaderOrFooterView(mCoudanSummaryViewHolder.itemView)) {
                mAdapter.addHeader(1024, mCoudanSummaryViewHolder);
            }
            mCoudanSummaryViewHolder.bindHeader(header);
        } else {
            if (mCoudanSummaryViewHolder != null && mAdapter
                    .isHeaderOrFooterView(mCoudanSummaryViewHolder.itemView)) {
                mAdapter.removeHeader(1024);
            }
            removeAllItemDecorations(mXSelectNItemSpaceDecoration, mCoudanItemSpaceDecoration);
            mRecyclerView.addItemDecoration(mCoudanItemSpaceDecoration);
        }
        //刷新列表
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the login tip as header 2048 under X-select-N spacing, after clearing any other
     * header.
     */
    @Override
    public void showXSelectNLoginTip() {
        mAdapter.clearHeaders();
        removeAllItemDecorations(mCoudanItemSpaceDecoration, mXSelectNItemSpaceDecoration);
        if (mCoudanLoginViewHolder == null) {
            mCoudanLoginViewHolder = new LoginViewHolder(getView().getContext());
        }
        mRecyclerView.addItemDecoration(mXSelectNItemSpaceDecoration);

        if (!mAdapter.isHeaderOrFooterView(mCoudanLoginViewHolder.itemView)) {
            mAdapter.addHeader(2048, mCoudanLoginViewHolder);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Detaches both given decorations whatever their order; callers then add exactly one back.
     */
    private void removeAllItemDecorations(SpacingItemDecoration removeDecoration, SpacingItemDecoration addGoneDecoration) {
        mRecyclerView.removeItemDecoration(removeDecoration);
        mRecyclerView.removeItemDecoration(addGoneDecoration);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys match the reads in onCreate: canLoadMore, commonPager and items.
        outState.putBoolean("canLoadMore", mOnScrollBottomRefreshListener.isLoadEnabled());
        outState.putParcelable("commonPager", mPresenter.getDataModel());
        outState.putParcelableArrayList("items", mPresenter.getItems());
        // Set after super returns; CoudanFragment_ writes this field out after calling this
        // method, so the saved filter is the presenter's current one.
        mFilterEntity = mPresenter.getFilterEntity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 12 with RESULT_OK is handled; it carries the chosen filter under
        // KEY_FILTER_ENTITY.
        switch (requestCode) {
            case 12:
                if (resultCode == Activity.RESULT_OK) {
                    FilterEntity filterEntity = data.getParcelableExtra(
                            "KEY_FILTER_ENTITY");
                    onFilterFragmentCommitted(filterEntity);
                }
                break;
            default:
                break;
        }
    }

    private void onFilterFragmentCommitted(FilterEntity userFilter) {
        // Reloads only when no filter was set or the new one is unequal, so committing the same
        // filter again triggers no query.
        if (mPresenter.getFilterEntity() == null || !mPresenter.getFilterEntity()
                .equals(userFilter)) {
            mPresenter.setFilterEntity(userFilter);
            mPresenter.restartLoading();
            // The filter bar is marked selected only when FilterUtils finds an active condition in
            // the new filter.
            boolean isChanged = FilterUtils.hasActiveFilter(userFilter);
            mFilterView.setFilterSelected(isChanged);
        }
    }
}
