/*
 * Screen listing return records with pull-to-refresh, load-more on scroll, a no-data stub and a
 * network error view. It forwards user input to ReturnGoodsPresenter and, through the
 * ReturnGoodsView callbacks, switches which of the list, no-data and error views is visible and
 * which progress indicator shows. onCreate creates the presenter, whose item list the adapter
 * shares, so views are bound only after that, and afterViewInjected starts the first load.
 */
package com.jalsania.bumpstobabes.returngoods.goods;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.entity.net.refund.money.RefundInfoEntity;
import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;
import com.jalsania.bumpstobabes.widgets.FooterLoadingView;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import java.util.List;

public class ReturnGoodsFragment extends BaseFragment implements ReturnGoodsView {

    protected RecyclerView mRecyclerView;

    protected PullToRefreshView mPullToRefreshView;

    protected ViewStub mViewStubNoData;

    protected View mViewNetError;

    ReturnGoodsPresenter mPresenter;

    private ReturnGoodsAdapter mAdapter;

    /**
     * The 5 is passed to EndlessScrollListener as its threshold; this listener's enabled and
     * loading flags are set by setCanLoadMore and cancelFooterLoading.
     */
    private EndlessScrollListener mOnScrollBottomRefreshListener = new ScrollBottomRefreshListener(this, 5);

    private PullToRefreshView.OnRefreshListener mOnRefreshListener = new PullRefreshListener(this);

    private FooterLoadingView mFooterLoadingView;

    public static ReturnGoodsFragment newInstance() {
        return ReturnGoodsFragment_.builder().createFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new ReturnGoodsPresenter(this);
        mPresenter.register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate, so EventBus drops its reference to the presenter when
        // the fragment is destroyed.
        mPresenter.unregister();
    }

    /**
     * Runs once the views are bound; the footer starts invisible and becomes visible only when
     * data first arrives in onGetData.
     */
    protected void afterViewInjected() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFooterLoadingView = FooterLoadingView.inflate2(mRecyclerView);
        mFooterLoadingView.setVisibility(View.INVISIBLE);
        mAdapter = new ReturnGoodsAdapter(mPresenter.getItems());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollBottomRefreshListener);
        mPullToRefreshView.setOnRefreshListener(mOnRefreshListener);
        refresh(true);
        // Pull-to-refresh is turned off just after the first load starts, so PullRefreshListener
        // fires only if something enables it again.
        mPullToRefreshView.setEnabled(false);
    }

    protected void onClickViewNetEError() {
        // Retries with a reset pager and the loading dialog, and shows the list at once instead of
        // waiting for the result.
        mPresenter.loadData(true, true);
        mViewStubNoData.setVisibility(View.GONE);
        mViewNetError.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    final void refresh(boolean showProgress) {
        mPresenter.loadData(true, showProgress);
    }

    private void notifyViewLoadingFinish() {
        mPullToRefreshView.setRefreshing(false);
    }

    @Override
    public void onGetData(List<? extends RefundInfoEntity> entities) {
        // onDestroyView nulls the views, so a reply arriving after that is ignored here; showError
        // and showNoData make the same check.
        if (mRecyclerView == null) return;
        mViewStubNoData.setVisibility(View.GONE);
        mViewNetError.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
        mFooterLoadingView.setVisibility(View.VISIBLE);
        notifyViewLoadingFinish();
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        // Called after every successful page with the pager's hasMore answer.
        mOnScrollBottomRefreshListener.setLoadEnabled(canLoadMore);
        mOnScrollBottomRefreshListener.setLoading(false);
    }

    @Override
    public void showError() {
        if (mRecyclerView == null) return;
        notifyViewLoadingFinish();
        mViewNetError.setVisibility(View.VISIBLE);
        mViewStubNoData.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showNoData() {
        if (mRecyclerView == null) return;
        mViewStubNoData.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mViewNetError.setVisibility(View.GONE);
        notifyViewLoadingFinish();
    }

    @Override
    public void updateItem(int position) {
        mAdapter.notifyItemChanged(position);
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
        // The footer is added only when it is absent, so repeated calls insert it once; 111 is
        // also the key that removeFooter uses later.
        if (!mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            mFooterLoadingView.show();
            // 111 identifies the footer loading item
            int position = mAdapter.addFooter(111, mFooterLoadingView);
            mAdapter.notifyItemInserted(position);
        }
    }

    @Override
    public void cancelFooterLoading() {
        // Runs after both success and failure of a footer load, and the loading flag is cleared
        // before the footer check, so it resets even when the footer is already gone.
        mOnScrollBottomRefreshListener.setLoading(false);
        if (mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            int position = mAdapter.removeFooter(111);
            mFooterLoadingView.stopAnimation();
            mAdapter.notifyItemRemoved(position);
        }
    }
}
