/*
 * Screen that lists refund records, acting as the view that the presenter and network handler
 * drive. injectData runs once the views are bound: it sets up the recycler, the endless-scroll
 * listener and the footer spinner, then creates the presenter and builds the adapter on the
 * presenter's list. The first refresh starts last. The show and hide callbacks switch between the
 * list, the no-data stub and the error view. Callbacks after the views are cleared return early.
 */
package com.jalsania.bumpstobabes.returngoods.money;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.entity.net.refund.refund.BaseRefundInfo;
import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;
import com.jalsania.bumpstobabes.widgets.FooterLoadingView;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import java.util.List;

public class RefundRecordsFragment extends BaseFragment implements RefundRecordsView {
    public PullToRefreshView mPullToRefreshView;
    public RecyclerView mRecyclerView;
    public ViewStub mViewStubNoData;
    public View mViewNetError;

    private FooterLoadingView mFooterLoadingView;
    /**
     * With threshold 5, the listener calls back into this fragment's presenter to load the next
     * page.
     */
    private EndlessScrollListener mOnScrollBottomRefreshListener = new RefundScrollListener(this, 5);

    RefundRecordsPresenter mRefundPresenter;
    private RefundRecordsAdapter mAdapter;

    public static RefundRecordsFragment newInstance() {
        return RefundRecordsFragment_.builder().build();
    }

    /**
     * The adapter is built around the presenter's list before the first load. This keeps later
     * appends by the network handler visible through this adapter.
     */
    public void injectData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addOnScrollListener(mOnScrollBottomRefreshListener);
        mFooterLoadingView = FooterLoadingView.inflate2(mRecyclerView);
        mFooterLoadingView.setVisibility(View.INVISIBLE);
        mRefundPresenter = new RefundRecordsPresenter(this);
        mAdapter = new RefundRecordsAdapter(mRefundPresenter.getRefundInfos());
        mRecyclerView.setAdapter(mAdapter);

        mRefundPresenter.loadData(true, true);

        mPullToRefreshView.setOnRefreshListener(new RefundRefreshListener(this));
        // A refresh listener is attached, but pull-to-refresh is switched off here, so swiping
        // does not trigger it.
        mPullToRefreshView.setEnabled(false);
    }

    protected void onClickViewNetEError() {
        mRefundPresenter.loadData(true, true);
        mViewStubNoData.setVisibility(View.GONE);
        mViewNetError.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetData(List<? extends BaseRefundInfo> data) {
        // The subclass nulls the view fields in onDestroyView, so a response arriving after that
        // stops here.
        if (mRecyclerView == null) return;
        mPullToRefreshView.setRefreshing(false);
        // The footer view starts out INVISIBLE and becomes visible after the first data arrives.
        mFooterLoadingView.setVisibility(View.VISIBLE);
        mViewStubNoData.setVisibility(View.GONE);
        mViewNetError.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        // Clearing the loading flag alongside the enabled flag lets the scroll listener fire again
        // after each response.
        mOnScrollBottomRefreshListener.setLoadEnabled(canLoadMore);
        mOnScrollBottomRefreshListener.setLoading(false);
    }

    @Override
    public void showError() {
        if (mRecyclerView == null) return;
        mPullToRefreshView.setRefreshing(false);
        mViewNetError.setVisibility(View.VISIBLE);
        mViewStubNoData.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showNoData() {
        if (mRecyclerView == null) return;
        mPullToRefreshView.setRefreshing(false);
        mRecyclerView.setVisibility(View.GONE);
        mViewNetError.setVisibility(View.GONE);
        mViewStubNoData.setVisibility(View.VISIBLE);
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
        // The check stops a second copy of the same footer from being added when load-more fires
        // while the footer is still shown.
        if (!mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            mFooterLoadingView.show();
            // Footer id 111 must match the id passed to removeFooter in cancelFooterLoading.
            int index = mAdapter.addFooter(111, mFooterLoadingView);
            mAdapter.notifyItemInserted(index);
        }
    }

    @Override
    public void cancelFooterLoading() {
        if (mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            int index = mAdapter.removeFooter(111);
            mFooterLoadingView.stopAnimation();
            mAdapter.notifyItemRemoved(index);
        }
    }
}
