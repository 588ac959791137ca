/*
 * Screen that lists the items for one coupon in a two-column grid, with pull-to-refresh, endless
 * paging, a sort/filter bar and a fast-scroll button. It acts as both view interfaces for
 * CouponPresenter, which fetches pages and calls back onGetData, onLoadMoreData, showNoData or
 * showError. Each of those callbacks switches which of the list, the two empty stubs and the error
 * view is visible, and ends any refresh or load in progress. onCreate builds the presenter and
 * reads saved state. afterViewInject then either restores the saved items and pager or requests
 * the first page. The listeners are package classes that hold this activity and read its fields
 * directly.
 */
package com.jalsania.bumpstobabes.items.coupon;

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
import com.jalsania.bumpstobabes.base.FilterPanelView;
import com.jalsania.bumpstobabes.base.LoadMoreView;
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

public class CouponItemsActivity extends BaseActivity implements LoadMoreView<Item>, FilterPanelView {

    /**
     * Content rows take one of these spans; header and footer rows take two through
     * CouponPresenter.spanSizeAt.
     */
    private static final int COLUMN_COUNT = 2;

    protected String            couponId;
    protected String            title;
    protected RecyclerView      mRecyclerView;
    protected PullToRefreshView mPullToRefreshView;
    protected FilterView        mFilterView;
    protected View              mViewNetError;
    protected FastNavigateButton mFastNavigateButton;
    protected ViewStub mViewStubEmpty;
    protected ViewStub mViewStubFilterEmpty;
    protected TextView           mTextViewTitle;

    //定义视图
    ItemListAdapter               mAdapter;
    /**
     * Created in initRecyclerView. It only enters the adapter while showFooterLoading has it
     * attached under footer key 6.
     */
    private FooterLoadingView    mFooterLoadingView;
    //定义Presenter
    CouponPresenter mPresenter;
    //定义恢复数据
    private CommonPager  mRestoredCommonPager;
    /**
     * Used only when both this and mRestoredCommonPager came back from the bundle.
     */
    private ArrayList<Item>  mRestoredItems;

    // 定义过滤参数
    protected FilterEntity       mFilterEntity;

    //定义监听器
    private RecyclerView.OnScrollListener mOnScrollListener             = new CouponScrollListener(this);
    private PullToRefreshView.OnRefreshListener mOnRefreshListener           = new CouponRefreshListener(this);
    /**
     * The 5 is passed to EndlessScrollListener as its offset. This listener also keeps the
     * load-enabled flag and the loading flag that this activity sets, clears and saves.
     */
    private EndlessScrollListener               mOnScrollBottomRefreshListener = new CouponLoadMoreListener(this, 5);
    private FilterView.OnFilterItemClickedListener  mOnFilterItemClickedListener = new CouponFilterListener(this);
    /**
     * The spacing is resolved from activity_horizontal_padding through the application instance
     * when the field is created, before onCreate runs.
     */
    private SpacingItemDecoration                   mItemSpaceDecoration         = new SpacingItemDecoration(new SpacingItemDecoration.DefaultSpacingRule(), BumpsApplication
            .getInstance().getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_padding));


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is passed twice: once as the LoadMoreView that gets the data callbacks, and
        // once as the FilterPanelView that shows or hides the filter bar.
        mPresenter = new CouponPresenter(this, this, couponId);

        if (savedInstanceState != null) {
            // The keys read here must match the ones written in onSaveInstanceState.
            boolean canLoadMore = savedInstanceState.getBoolean("canLoadMore");
            mOnScrollBottomRefreshListener.setLoadEnabled(canLoadMore);
            mRestoredItems = savedInstanceState.getParcelableArrayList("items");
            mRestoredCommonPager = savedInstanceState.getParcelable("commonPager");
            mFilterEntity = savedInstanceState.getParcelable("filterEntity");
            // If no filter was saved, the presenter keeps its own empty value and builds one from
            // the first response in updateFilter.
            if (mFilterEntity != null)
                mPresenter.setFilterEntity(mFilterEntity);
        }
    }

    protected void afterViewInject() {
        initRecyclerView();
        initTitleView();
        mPullToRefreshView.setOnRefreshListener(mOnRefreshListener);

        // A restore needs both saved pieces. With either one missing, the screen loads from
        // scratch, and loadFirstPage also clears any restored filter and sort.
        if (mRestoredItems != null && mRestoredCommonPager != null)
            mPresenter.restoreState(mRestoredCommonPager, mRestoredItems);
        else
            mPresenter.loadFirstPage();
        mFilterView.setOnFilterItemClickedListener(mOnFilterItemClickedListener);
        // This listener is created here rather than held in a field like the others.
        mFastNavigateButton.setOnFastNavigateClickListener(new CouponFastNavListener(this));


    }

    /**
     * 设置recyclerview基本参数
     */
    private void initRecyclerView() {
        // CollectionAdapter is stored in the ItemListAdapter field. The span lookup and the footer
        // calls all go through this one adapter instance.
        mAdapter = new CollectionAdapter();

        GridLayoutManager layoutManager = new GridLayoutManager(this, COLUMN_COUNT);
        // Example: with 1 header and 4 items, positions 1 to 4 take one span each (two per row),
        // while positions 0 and 5 take the full width.
        layoutManager.setSpanSizeLookup(new CouponSpanSizeLookup(this));
        mRecyclerView.setLayoutManager(layoutManager);
        mFooterLoadingView = FooterLoadingView.inflate2(mRecyclerView);
        mRecyclerView.addItemDecoration(mItemSpaceDecoration);
        // The footer starts invisible; showDataVisibility makes it visible once data arrives.
        mFooterLoadingView.setVisibility(View.INVISIBLE);
        // Two scroll listeners run on every scroll: the first triggers paging near the end, the
        // second updates the fast-navigate button.
        mRecyclerView.addOnScrollListener(mOnScrollBottomRefreshListener);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRecyclerView.setAdapter(mAdapter);

    }

    //初始化标题
    private void initTitleView() {
        if(!TextUtils.isEmpty(title))
            mTextViewTitle.setText(title);
    }

    protected void onButtonBackClick() {
        finish();
    }

    @Override
    public void showError() {
        mPullToRefreshView.setVisibility(View.GONE);
        mViewStubEmpty.setVisibility(View.GONE);
        mViewStubFilterEmpty.setVisibility(View.GONE);
        mViewNetError.setVisibility(View.VISIBLE);
        // Clearing the refresh and loading flags here lets a later pull or bottom scroll start a
        // new request.
        notifyViewLoadingFinish();
    }

    @Override
    public void onGetData(List<? extends Item> items) {
        mFilterView.setVisibility(View.VISIBLE);
        mRecyclerView.setAdapter(mAdapter);
        showDataVisibility();
        // The items are the presenter's complete accumulated list. A full dataset change is sent
        // because the list was replaced from the start.
        mAdapter.replaceItems(items);
        mAdapter.notifyDataSetChanged();

    }

    private void showDataVisibility() {
        mPullToRefreshView.setVisibility(View.VISIBLE);
        mViewNetError.setVisibility(View.GONE);
        mViewStubEmpty.setVisibility(View.GONE);
        mViewStubFilterEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Also shows the footer view that initRecyclerView left invisible.
        mFooterLoadingView.setVisibility(View.VISIBLE);
        notifyViewLoadingFinish();
    }

    private void notifyViewLoadingFinish() {
        // Stops the pull spinner and clears the endless listener's loading flag, so the next time
        // the end of the list is reached a load can start.
        mPullToRefreshView.setRefreshing(false);
        mOnScrollBottomRefreshListener.setLoading(false);
    }

    protected void onNetErrorClicked() {
        // Retries through loadMore, which restarts from the first page with the current filter and
        // sort.
        mPresenter.loadMore();
        mViewNetError.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMoreData(List<Item> items, int startIndex) {
        showDataVisibility();
        mAdapter.replaceItems(items);
        mAdapter.notifyItemRangeInserted(startIndex, items.size() - startIndex);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        mOnScrollBottomRefreshListener.setLoadEnabled(canLoadMore);
    }

    @Override
    public void showNoData() {
        mPullToRefreshView.setVisibility(View.GONE);
        mViewNetError.setVisibility(View.GONE);
        // isLoadingMore is true when the empty result came from a sort, filter or retry reload.
        // Then the filter-empty stub shows and the filter bar stays, so the choice can be changed;
        // otherwise the plain empty stub shows and the bar is hidden.
        if (mPresenter.isLoadingMore()) {
            mViewStubFilterEmpty.setVisibility(View.VISIBLE);
            mViewStubEmpty.setVisibility(View.GONE);
            mFilterView.setVisibility(View.VISIBLE);
        } else {
            mViewStubEmpty.setVisibility(View.VISIBLE);
            mViewStubFilterEmpty.setVisibility(View.GONE);
            mFilterView.setVisibility(View.GONE);
        }
        notifyViewLoadingFinish();
    }

    @Override
    public void showLoading() {
        requestShowLoadingDialog();
    }

    @Override
    public void hideLoading() {
        requestDismissLoadingDialog();
    }

    @Override
    public void showFooterLoading() {
        // The check stops the same footer view from being added twice. Footer key 6 must match the
        // key used in cancelFooterLoading.
        if (!mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            mFooterLoadingView.show();
            // addFooter returns the adapter position of the new footer, and that position is what
            // gets reported as inserted.
            int addedFooterPos = mAdapter.addFooter(6, mFooterLoadingView);
            mAdapter.notifyItemInserted(addedFooterPos);
        }
    }

    @Override
    public void cancelFooterLoading() {
        if (mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            // The removed position is reported after the animation stops, mirroring
            // showFooterLoading.
            int removedFooterPos = mAdapter.removeFooter(6);
            mFooterLoadingView.stopAnimation();
            mAdapter.notifyItemRemoved(removedFooterPos);
        }
    }

    @Override
    public String pageName() {
        return null;
    }

    @Override
    public String pageParams() {
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the paging flag, pager, accumulated items and filter under the keys that onCreate
        // reads back.
        outState.putBoolean("canLoadMore", mOnScrollBottomRefreshListener.isLoadEnabled());
        outState.putParcelable("commonPager", mPresenter.getPager());
        outState.putParcelableArrayList("items", mPresenter.getItems());
        // The filter is kept in a field and in the bundle.
        mFilterEntity = mPresenter.getFilterEntity();
        outState.putParcelable("filterEntity", mFilterEntity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12 is the request code CouponFilterListener uses to open SiftActivity, and the result is
        // read from the KEY_FILTER_ENTITY extra.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            FilterEntity filterEntityReturn = data.getParcelableExtra("KEY_FILTER_ENTITY");
            onFilterFragmentCommitted(filterEntityReturn);
        }
    }

    /**
     * 筛选器返回筛选结果
     *
     * @param filterEntity
     */
    private void onFilterFragmentCommitted(FilterEntity filterEntity) {
        // Reloads only when there was no filter before or the returned one differs by equals, so
        // an unchanged filter sends no request.
        if (mPresenter.getFilterEntity() == null || !mPresenter.getFilterEntity().equals(filterEntity)) {
            mPresenter.setFilterEntity(filterEntity);
            // Restarts from the first page. Because loadingMore is true, an empty result shows the
            // filter-empty state.
            mPresenter.loadMore();
            //更新筛选按钮状态.
            boolean selected = FilterUtils.hasActiveFilter(filterEntity);
            // The filter button is shown as selected only while FilterUtils reports an active
            // filter.
            mFilterView.setFilterSelected(selected);
        }
    }

}
