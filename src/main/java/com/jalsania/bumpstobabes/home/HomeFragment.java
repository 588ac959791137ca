package com.jalsania.bumpstobabes.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.entity.TypedParcelable;
import com.jalsania.bumpstobabes.home.adapter.FloorAdapter;
import com.jalsania.bumpstobabes.home.operating.SearchOperatingAd;
import com.jalsania.bumpstobabes.home.operating.ad.StartupOperatingAd;
import com.jalsania.bumpstobabes.home.wrap.HomeScrollView;
import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.bumpstobabes.widgets.FooterLoadingView;
import com.jalsania.bumpstobabes.widgets.LoadingView;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import java.util.List;

/**
 * Page 0 of the home tab (and the page of any block shown the same way): the operating floors of
 * its block from {@link HomeDataManager}, and on the main block the recommended items under them,
 * two to a row, a page more each time the list nears its end.
 */
public class HomeFragment extends BaseFragment implements HomeView, Selectable {

    /** Two items to a row; floors take the whole row. */
    public static final int GRID_SPAN_COUNT = 2;

    /** Footer keys of the adapter. */
    private static final int FOOTER_LOADING = 6;

    protected int blockId;

    protected RecyclerView mRecyclerView;
    protected PullToRefreshView mPullToRefreshView;
    protected FastNavigateButton mFastNavigateButton;
    protected LoadingView mLoadingView;
    protected View mViewNetError;

    HomeDataManager mPresenter;
    HomeScrollView mWrapHomeFragmentCallback;
    FloorAdapter mAdapter;

    private FooterLoadingView mFooterLoadingView;
    private final EndlessScrollListener mLoadMoreListener = new HomeLoadMoreListener(this, 5);

    /** Set by the first load, so that selecting the page again does not load again. */
    private boolean mHasRequestData;

    public HomeFragment() {
    }

    public static HomeFragment newInstance(int blockId) {
        return HomeFragment_.builder().blockId(blockId).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getParentFragment() instanceof HomeScrollView) {
            mWrapHomeFragmentCallback = (HomeScrollView) getParentFragment();
        }
        mPresenter = new HomeDataManager(this, blockId);
        // The ad floor is not shown among the floors: once a day it pops up over the page.
        StartupOperatingAd ad = new StartupOperatingAd(new HomeAdListener(this));
        ad.setShown(true);
        mPresenter.registerSection(ad.getPriority(), ad);
        // Nor is the guide-word floor: its word is the hint of the home tab's search box.
        SearchOperatingAd searchAd = new SearchOperatingAd(new HomeSearchAdListener(this));
        mPresenter.registerSection(searchAd.getPriority(), searchAd);
    }

    /** Runs once HomeFragment_ has looked the views up. */
    protected void afterViewInject() {
        mAdapter = new FloorAdapter();
        mAdapter.setSpanCount(GRID_SPAN_COUNT);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), GRID_SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new HomeSpanSizeLookup(this));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mLoadMoreListener);
        mRecyclerView.addOnScrollListener(new HomeScrollListener(this));
        mFooterLoadingView = FooterLoadingView.inflate2(mRecyclerView);
        mFastNavigateButton.setOnFastNavigateClickListener(new HomeFastNavigateListener(this));
        mPullToRefreshView.setOnRefreshListener(new HomeRefreshListener(this));
        mLoadMoreListener.setLoadEnabled(false);
        // The first page loads at once: it is the page the home tab opens on.
        onSelected();
    }

    @Override
    public void onSelected() {
        if (!mHasRequestData && mPresenter != null && mRecyclerView != null) {
            mHasRequestData = true;
            mLoadingView.setVisibility(View.VISIBLE);
            mLoadingView.start();
            mPresenter.loadData(true);
        }
    }

    /** Loads the block again from the server (a pull, or a tap on the error view). */
    void refresh(boolean showLoading) {
        mPresenter.setShowLoading(showLoading);
        mPresenter.loadData(false);
    }

    protected void onNetErrorClick() {
        mViewNetError.setVisibility(View.GONE);
        refresh(true);
    }

    @Override
    public void onGetData(List<? extends TypedParcelable> list) {
        if (!isAdded() || mAdapter == null) {
            return;
        }
        hidePageLoading();
        mViewNetError.setVisibility(View.GONE);
        if (mAdapter.updateItems(list)) {
            mAdapter.notifyDataSetChanged();
        }
        mPullToRefreshView.setRefreshing(false);
    }

    @Override
    public void onLoadedMoreData(int prevSize, List<? extends TypedParcelable> datas) {
        if (!isAdded() || mAdapter == null) {
            return;
        }
        cancelFooterLoading();
        mAdapter.appendItems(datas);
        mAdapter.notifyItemRangeInserted(mAdapter.getHeaderCount() + prevSize, datas.size());
        mLoadMoreListener.setLoading(false);
        mPullToRefreshView.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            mLoadingView.start();
        }
    }

    @Override
    public void hideLoading() {
        hidePageLoading();
    }

    private void hidePageLoading() {
        if (mLoadingView != null) {
            mLoadingView.stop2();
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFooterLoading() {
        if (mAdapter != null && !mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            mFooterLoadingView.show();
            int position = mAdapter.addFooter(FOOTER_LOADING, mFooterLoadingView);
            mAdapter.notifyItemInserted(position);
        }
    }

    @Override
    public void cancelFooterLoading() {
        if (mAdapter != null && mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            int position = mAdapter.removeFooter(FOOTER_LOADING);
            mFooterLoadingView.stopAnimation();
            mAdapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void showNoData() {
        if (!isAdded()) {
            return;
        }
        hidePageLoading();
        mPullToRefreshView.setRefreshing(false);
        mLoadMoreListener.setLoading(false);
    }

    @Override
    public void showError() {
        if (!isAdded() || mAdapter == null) {
            return;
        }
        hidePageLoading();
        cancelFooterLoading();
        mPullToRefreshView.setRefreshing(false);
        mLoadMoreListener.setLoading(false);
        // With nothing to show, the error view offers to try again.
        mViewNetError.setVisibility(mAdapter.getContentCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        mLoadMoreListener.setLoadEnabled(canLoadMore);
        mLoadMoreListener.setLoading(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.startHolders();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAdapter != null) {
            mAdapter.stopHolders();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter lets the floor holders go (FloorAdapter recycles them).
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
        }
        mAdapter = null;
        mHasRequestData = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mWrapHomeFragmentCallback = null;
    }
}
