/*
 * Shows the knowledge list in a RecyclerView with pull-to-refresh, endless loading at the bottom
 * and a footer spinner, acting as the view for KnowledgePresenter, which calls back with full or
 * appended data. Views are bound and init is run by KnowledgeFragment_, so instances come from
 * newInstance. Data is requested lazily on the first onSelected after a view is created. The
 * presenter's list and pager are copied into the saved fields when the view is destroyed or state
 * is saved, so the next onSelected restores them instead of loading again.
 */
package com.jalsania.bumpstobabes.knowledge;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.entity.KnowledgeEntity;
import com.jalsania.bumpstobabes.home.Selectable;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.bumpstobabes.widgets.FooterLoadingView;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;
import com.jalletra.stats.DcPageInfo;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class KnowledgeFragment extends BaseFragment implements Selectable,
        KnowledgePresenter.PresenterView, PullToRefreshView.OnRefreshListener, DcPageInfo {

    /**
     * View-type key under which the loading footer is added to and removed from the adapter.
     */
    private static final int VIEW_TYPE_FOOTER_LOADING = 1000;

    KnowledgeAdapter mAdapter;
    KnowledgePresenter mPresenter;

    protected RecyclerView mRecyclerView;
    protected FastNavigateButton mFastNavigateButton;
    protected PullToRefreshView mPullToRefreshView;
    protected ViewStub mViewNoContent;

    private FooterLoadingView mFooterLoadingView;

    /**
     * Snapshot of the presenter's data, also written to and read from the bundle by
     * KnowledgeFragment_, used by onSelected to rebuild the list without a request.
     */
    protected ArrayList<KnowledgeEntity> mSavedKnowledgeEntitiesList;
    protected CommonPager mSavedCommonPager;
    protected boolean mCanLoadMore = true;

    /**
     * Guards onSelected so data is requested or restored once per created view; onDestroyView
     * clears it.
     */
    private boolean mHasRequestData = false;

    int mCurrentIndex;

    private EndlessScrollListener mOnScrollBottomRefreshListener = new BottomRefreshListener(this, 5);
    private RecyclerView.OnScrollListener mOnScrollListener = new ScrollListener(this);

    public static final KnowledgeFragment newInstance() {
        return KnowledgeFragment_.builder().create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = new KnowledgePresenter(this);

        // KnowledgeFragment_ has already read mCanLoadMore back from the bundle at this point, so
        // the bottom listener starts with the restored setting.
        if (savedInstanceState != null) {
            mPresenter.setFirstCreate(false);
            mOnScrollBottomRefreshListener.setLoadEnabled(mCanLoadMore);
        } else {
            mPresenter.setFirstCreate(true);
        }
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    protected void init() {
        mFastNavigateButton.setVisibility(View.INVISIBLE);
        mViewNoContent.setVisibility(View.GONE);

        // A new adapter is made on every view creation, since init runs from
        // KnowledgeFragment_.onViewChanged; the footer view is inflated here but only added to the
        // adapter by showFooterLoading.
        mAdapter = new KnowledgeAdapter(getActivity(), 1);
        mAdapter.setHideShareAndLike(true);
        mAdapter.setCompactMode(true);
        mAdapter.setListMode(true);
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
        if (!mHasRequestData) {
            mHasRequestData = true;
            // Restoring needs both a non-empty list and a pager; if either is missing the data is
            // loaded from scratch.
            if (mSavedKnowledgeEntitiesList == null || mSavedKnowledgeEntitiesList.isEmpty() ||
                    null == mSavedCommonPager) {
                mPresenter.loadData(true, true);
            } else {
                mPresenter.restoreData(mSavedKnowledgeEntitiesList, mSavedCommonPager);
            }
        }
    }

    protected void onFastButtonClicked() {
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onGetData(List<? extends KnowledgeEntity> list) {
        // Presenter callbacks can arrive after KnowledgeFragment_ has nulled the views in
        // onDestroyView, so they are dropped then.
        if (mRecyclerView == null) {
            return;
        }
        if (list != null && !list.isEmpty()) {
            mViewNoContent.setVisibility(View.GONE);
            mAdapter.setData((List<KnowledgeEntity>) list);
            mAdapter.notifyDataSetChanged();
        } else {
            mViewNoContent.setVisibility(View.VISIBLE);
        }
        notifyViewLoadingFinish();
    }

    public void notifyViewLoadingFinish() {
        mPullToRefreshView.setRefreshing(false);
        mOnScrollBottomRefreshListener.setLoading(false);

    }

    @Override
    public void onLoadMoreData(List<KnowledgeEntity> list, int startPosition) {
        if (mRecyclerView == null) {
            return;
        }
        if (list != null && !list.isEmpty()) {
            mViewNoContent.setVisibility(View.GONE);
            mAdapter.setData(list);
            // The list passed in is the whole data set, so only the tail from startPosition is
            // reported as new; for example 30 items with startPosition 20 insert 10 rows at
            // position 20.
            mAdapter.notifyItemRangeInserted(startPosition, list.size() - startPosition);
        } else {
            mViewNoContent.setVisibility(View.VISIBLE);
        }
        notifyViewLoadingFinish();
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.mCanLoadMore = canLoadMore;
        mOnScrollBottomRefreshListener.setLoadEnabled(mCanLoadMore);
    }

    @Override
    public void showError() {
        if (mRecyclerView == null) {
            return;
        }
        notifyViewLoadingFinish();
    }

    @Override
    public void showNoData() {
        if (mRecyclerView == null) {
            return;
        }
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
        // The membership check keeps repeated calls from adding a second footer;
        // cancelFooterLoading does the same in reverse, so show and cancel may each be called more
        // than once.
        if (!mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            mFooterLoadingView.show();
            int footerPositionStart = mAdapter.addFooter(VIEW_TYPE_FOOTER_LOADING, mFooterLoadingView);
            mFooterLoadingView.setVisibility(View.VISIBLE);
            mAdapter.notifyItemInserted(footerPositionStart);
        }
    }

    @Override
    public void cancelFooterLoading() {
        if (mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            int footerPositionStart = mAdapter.removeFooter(VIEW_TYPE_FOOTER_LOADING);
            mFooterLoadingView.stopAnimation();
            mAdapter.notifyItemRemoved(footerPositionStart);
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.loadData(false, false);
    }

    @Override
    public void showNoMoreData() {
        notifyViewLoadingFinish();
    }


    @Override
    public void onDestroyView() {
        // Runs before KnowledgeFragment_ nulls the view fields, so mRecyclerView is still set
        // here; the presenter's data is copied so the next view can restore it.
        mRecyclerView.setAdapter(null);
        mSavedCommonPager = mPresenter.getCommonPager();
        mSavedKnowledgeEntitiesList = mPresenter.getKnowledgeEntities();
        mHasRequestData = false;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        mAdapter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        mAdapter.onStop();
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
    public String pageNameAsRef() {
        return pageName();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // KnowledgeFragment_ calls this before writing the saved fields, so the bundle receives
        // the presenter's current data.
        mSavedCommonPager = mPresenter.getCommonPager();
        mSavedKnowledgeEntitiesList = mPresenter.getKnowledgeEntities();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers posted KnowledgeStub events here by the onEvent method name; a reload is
     * requested only while the fragment is attached.
     */
    public void onEvent(KnowledgeStub stub) {
        if (mPresenter != null && isAdded()) {
            mPresenter.loadData(false, true);
        }
    }
}
