/*
 * Shows the home activity list: a RecyclerView of knowledge entries with pull-to-refresh,
 * scroll-to-bottom paging and a fast-navigate button, all driven by a HomePresenter. The presenter
 * loads data and calls back through the view methods here. The data, error and empty callbacks all
 * finish through notifyViewLoadingFinish. Data is first requested on the first onSelected call,
 * not on creation. onSaveInstanceState and onCreate carry the presenter's list, pager and
 * load-more flag across recreation, so onSelected can restore them instead of sending requests.
 * The subclass binds the views and calls init once they exist.
 */
package com.jalsania.bumpstobabes.home.act;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.entity.KnowledgeEntity;
import com.jalsania.bumpstobabes.home.Selectable;
import com.jalsania.bumpstobabes.home.wrap.HomeScrollView;
import com.jalsania.bumpstobabes.knowledge.KnowledgeAdapter;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.bumpstobabes.widgets.FooterLoadingView;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;
import com.jalletra.stats.DcPageInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeActFragment extends BaseFragment
        implements HomePresenter.HomePresenterView, Selectable, PullToRefreshView.OnRefreshListener, DcPageInfo {
    /**
     * View type under which the loading footer is added to and removed from the adapter; both
     * footer methods must use the same value.
     */
    private static final int VIEW_TYPE_FOOTER_LOADING = 1000;

    /**
     * Jumps the list to its first item and reports a large negative scroll delta to the parent,
     * through the same callback that HomeScrollListener feeds with each dy.
     */
    protected void onFastButtonClicked() {
        mRecyclerView.scrollToPosition(0);
        if (mWrapHomeFragmentCallback != null) {
            mWrapHomeFragmentCallback.onScrollY(-10000);
        }
    }

    protected RecyclerView mRecyclerView;
    protected FastNavigateButton mFastNavigateButton;
    protected PullToRefreshView mPullToRefreshView;
    protected ViewStub mViewNoContent;

    /**
     * Snapshot of the presenter's entity list and pager. It is taken in onSaveInstanceState and
     * read back from the bundle by the subclass. onSelected restores from it only when both values
     * are present and the list is non-empty.
     */
    protected ArrayList<KnowledgeEntity> mSavedKnowledgeEntitiesList;
    protected CommonPager mSavedCommonPager;
    /**
     * Whether paging is allowed. It is saved across recreation so onCreate can apply it to the
     * scroll listener again.
     */
    protected boolean mCanLoadMore = true;

    /**
     * Calls presenter.loadMore near the end of the list; 5 is the visible-item threshold passed to
     * the endless-scroll base class.
     */
    private EndlessScrollListener mOnScrollBottomRefreshListener = new LoadMoreListener(this, 5);

    private RecyclerView.OnScrollListener mOnScrollListener = new HomeScrollListener(this);

    /**
     * Set on the first onSelected, so later selections don't reload.
     */
    private boolean mHasRequestData = false;

    HomePresenter mPresenter;

    private KnowledgeAdapter mAdapter;
    private FooterLoadingView mFooterLoadingView;
    /**
     * The parent fragment when it is a HomeScrollView, which then receives scroll deltas; null
     * otherwise and after the view is destroyed.
     */
    HomeScrollView mWrapHomeFragmentCallback;

    public static final HomeActFragment newInstance() {
        return HomeActFragment_.builder().createFragment();
    }

    /**
     * Runs after the views are bound. It hides the empty-state stub, attaches the adapter and both
     * scroll listeners, and prepares the footer view hidden so that showFooterLoading can add it
     * later.
     */
    protected void init() {
        if (getParentFragment() instanceof HomeScrollView) {
            mWrapHomeFragmentCallback = (HomeScrollView) getParentFragment();
        }
        mViewNoContent.setVisibility(View.GONE);
        mAdapter = new KnowledgeAdapter(getActivity(), 0);
        mAdapter.c(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFooterLoadingView = FooterLoadingView.inflate2(mRecyclerView);
        mFooterLoadingView.setVisibility(View.INVISIBLE);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollBottomRefreshListener);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mPullToRefreshView.setOnRefreshListener(this);
    }

    @Override
    public void onSelected() {
        // Only the first selection loads. Saved state is reused when the list is non-empty and a
        // pager exists; otherwise a full request is made with the cache allowed and a loading
        // dialog asked for.
        if (!mHasRequestData) {
            mHasRequestData = true;
            if (mSavedKnowledgeEntitiesList == null || mSavedKnowledgeEntitiesList.isEmpty()
                    || mSavedCommonPager == null) {
                mPresenter.requestHomeData(true, true);
            } else {
                mPresenter.restoreState(mSavedKnowledgeEntitiesList, mSavedCommonPager);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getParentFragment() instanceof HomeScrollView) {
            mWrapHomeFragmentCallback = (HomeScrollView) getParentFragment();
        }
        mPresenter = new HomePresenter(this);
        // After recreation the loading dialog is suppressed, because the presenter shows it only
        // while mInitialLoad is true. The restored load-more flag is applied to the listener
        // again.
        if (savedInstanceState != null) {
            mPresenter.setInitialLoad(false);
            mOnScrollBottomRefreshListener.setLoadEnabled(mCanLoadMore);
        } else {
            mPresenter.setInitialLoad(true);
        }

    }

    /**
     * 加载首页数据
     */
    @Override
    public void onGetData(List<? extends KnowledgeEntity> knowledgeEntities) {
        if (knowledgeEntities == null || knowledgeEntities.isEmpty()) {
            mViewNoContent.setVisibility(View.VISIBLE);
        } else {
            mViewNoContent.setVisibility(View.GONE);
            mAdapter.setData(knowledgeEntities);
            mAdapter.notifyDataSetChanged();
        }
        notifyViewLoadingFinish();
    }

    /**
     * Stops the pull-to-refresh spinner and clears the endless listener's loading flag, so the
     * next time the list reaches the bottom it can trigger paging again.
     */
    public void notifyViewLoadingFinish() {
        mPullToRefreshView.setRefreshing(false);
        mOnScrollBottomRefreshListener.setLoading(false);
    }

    /**
     * 加载更多数据
     */
    @Override
    public void onLoadMoreData(List<KnowledgeEntity> knowledgeEntities, int totalSize) {
        if (knowledgeEntities == null || knowledgeEntities.isEmpty()) {
            mViewNoContent.setVisibility(View.VISIBLE);
        } else {
            mViewNoContent.setVisibility(View.GONE);
            mAdapter.setData(knowledgeEntities);
            // The second argument is the index where the new items start, not a total. With 3
            // headers and 10 new subjects the list holds 13, so 13 minus 3 gives 10 items
            // announced as inserted from index 3.
            mAdapter.notifyItemRangeInserted(totalSize, knowledgeEntities.size() - totalSize);
        }
        notifyViewLoadingFinish();
    }

    @Override
    public void setCanLoadMore(boolean hasMore) {
        mCanLoadMore = hasMore;
        mOnScrollBottomRefreshListener.setLoadEnabled(hasMore);
    }

    @Override
    public void showError() {
        notifyViewLoadingFinish();
    }

    @Override
    public void showNoData() {
        notifyViewLoadingFinish();
        mViewNoContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        BaseActivity.requestShowLoadingDialog();
    }

    @Override
    public void hideLoading() {
        BaseActivity.requestDismissLoadingDialog();
    }

    @Override
    public void showFooterLoading() {
        // The containment check keeps the footer from being added twice. addFooterView returns the
        // position where the footer was appended, and that position is used for the insert
        // notification.
        if (!mAdapter.containsView(mFooterLoadingView)) {
            mFooterLoadingView.show();
            int positon = mAdapter.addFooterView(VIEW_TYPE_FOOTER_LOADING, mFooterLoadingView);
            mFooterLoadingView.setVisibility(View.VISIBLE);
            mAdapter.notifyItemInserted(positon);
        }
    }

    @Override
    public void cancelFooterLoading() {
        // Removes the footer only if it is present, so a second cancel does nothing. Its animation
        // is stopped before the removal is announced.
        if (mAdapter.containsView(mFooterLoadingView)) {
            int position = mAdapter.removeFooterView(VIEW_TYPE_FOOTER_LOADING);
            mFooterLoadingView.stopAnimation();
            mAdapter.notifyItemRemoved(position);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // 重新加载数据,不使用缓存的数据
        mPresenter.requestHomeData(false, false);
    }

    @Override
    public void showNoMoreData() {
        notifyViewLoadingFinish();
    }

    @Override
    public void onDestroyView() {
        // Detaches the adapter from the RecyclerView and drops the parent callback. The subclass
        // nulls the view fields only after this runs, because it calls super first.
        mRecyclerView.setAdapter(null);
        mWrapHomeFragmentCallback = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        mAdapter.onPageResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        mAdapter.onPageStop();
    }

    @Override
    public String pageName() {
        // All page-info values return null here; pageNameAsRef just mirrors pageName.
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
    public String pageNameAsRef() {
        return pageName();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies the presenter's live list and pager into the saved fields. The subclass writes
        // them to the bundle after this call returns.
        mSavedCommonPager = mPresenter.getPager();
        mSavedKnowledgeEntitiesList = mPresenter.getKnowledgeEntities();
    }

    /**
     * One-based position of the last visible data item, not counting header entries.
     * HomeScrollListener writes it, and it is used for the fast-navigate progress.
     */
    int mCurrentIndex;
}
