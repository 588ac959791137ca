/*
 * Screen that lists evaluations and implements EvaluationListView for the presenter. It switches
 * among three areas: the list inside a pull-to-refresh view, an empty-state pull-to-refresh view
 * and a network-error layout. Each result call picks the visible area and clears the pull spinners
 * and the scroll listener's loading flag. When itemId, orderId or skuId is set, pulling the list
 * and scrolling for more are both turned off.
 */
package com.jalsania.bumpstobabes.user.evaluation;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.Evaluation;
import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;
import com.jalsania.bumpstobabes.widgets.FooterLoadingView;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import java.util.List;

import org.androidannotations.annotations.UiThread;

public class MyEvaluationActivity extends BaseActivity implements EvaluationListView{

    protected TextView mTextViewTitle;
    protected RecyclerView mRecyclerView;
    protected View mLayoutNetError;
    protected PullToRefreshView mPullToRefreshViewList;
    protected PullToRefreshView mPullToRefreshViewEmpty;
    protected String itemId;
    protected String orderId;
    protected String skuId;

    EvaluationPresenter presenter;

    private FooterLoadingView mFooterLoadingView;
    private EvaluationAdapter adapter;

    /**
     * Kept as a field so the result methods can clear its loading flag and setCanLoadMore can
     * switch it on and off.
     */
    private EndlessScrollListener onScrollBottomRefreshListener = new ScrollBottomListener(this);

    /**
     * The view fields and the three ids must be assigned before init, and initRecyclerView must
     * run before refreshEvaluationList because it creates the presenter.
     */
    public void init() {
        mTextViewTitle.setText(getString(R.string.my_evaluation));
        initRecyclerView();
        initPullToRefreshViewList();
        initPullToRefreshViewEmpty();
        initLayoutNetError();
        refreshEvaluationList(true);
    }

    /**
     * 初始化层级滚动视图列表
     */
    protected void initRecyclerView() {
        // The ids are copied into the presenter once, here; later changes to the activity's fields
        // do not reach it.
        presenter = new EvaluationPresenter(this);
        presenter.setItemId(itemId);
        presenter.setOrderId(orderId);
        presenter.setSkuId(skuId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mFooterLoadingView = FooterLoadingView.inflate2(mRecyclerView);
        // The footer stays invisible until onGetData shows the first page.
        mFooterLoadingView.setVisibility(View.INVISIBLE);
        adapter = new EvaluationAdapter(this);
        mRecyclerView.setAdapter(adapter);

        //加载更多
        mRecyclerView.addOnScrollListener(onScrollBottomRefreshListener);
    }


    /**
     * 初始化有数据时的下拉刷新
     */
    protected void initPullToRefreshViewList() {
        //下拉刷新
        mPullToRefreshViewList.setOnRefreshListener(new RefreshListener(this));
        // One non-empty id is enough, and only the list's pull is turned off; the empty-state view
        // still reloads on a pull.
        if (!TextUtils.isEmpty(itemId) || !TextUtils.isEmpty(orderId) || !TextUtils.isEmpty(skuId)) {
            //商品和商品评论列表界面都不能下拉刷新
            mPullToRefreshViewList.setEnabled(false);
        }
    }

    /**
     * 初始化无数据和网络错误时的下拉刷新
     */
    protected void initPullToRefreshViewEmpty() {
        //下拉刷新
        mPullToRefreshViewEmpty.setOnRefreshListener(new EmptyRefreshListener(this));
    }

    protected void initLayoutNetError() {
        mLayoutNetError.setOnClickListener(new NetErrorClickListener(this));
    }

    public void onImageViewBack(){
        finish();
    }

    /**
     * 请求我的评价列表
     */
    final void refreshEvaluationList(boolean showProgress){
        // Entry point for the pull and retry listeners; showProgress chooses between the loading
        // dialog and the pull spinner alone.
        presenter.refresh(showProgress);
    }

    @Override
    public void onGetData(List<? extends Evaluation> list) {
        // The error layout is not hidden here; NetErrorClickListener hides it when the retry
        // starts.
        mPullToRefreshViewList.setRefreshing(false);
        mPullToRefreshViewEmpty.setRefreshing(false);
        onScrollBottomRefreshListener.setLoading(false);
        mPullToRefreshViewList.setVisibility(View.VISIBLE);
        mPullToRefreshViewEmpty.setVisibility(View.GONE);
        mFooterLoadingView.setVisibility(View.VISIBLE);
        adapter.setEvaluations(list);
    }

    @Override
    public void onAddData(List<Evaluation> list) {
        onScrollBottomRefreshListener.setLoading(false);
        // The presenter passes the whole collected list, so the adapter's contents are replaced,
        // not appended to.
        adapter.setEvaluations(list);
    }

    @Override
    public void onNoMoreData() {
        // Only the loading flag is cleared here; the presenter turns load-more off with the
        // setCanLoadMore(false) call that follows.
        onScrollBottomRefreshListener.setLoading(false);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        onScrollBottomRefreshListener.setLoadEnabled(canLoadMore);
    }

    @Override
    public void showError() {
        mPullToRefreshViewList.setRefreshing(false);
        mPullToRefreshViewEmpty.setRefreshing(false);
        onScrollBottomRefreshListener.setLoading(false);
        mPullToRefreshViewList.setVisibility(View.GONE);
        mPullToRefreshViewEmpty.setVisibility(View.GONE);
        // Both pull views are hidden, so the user recovers by tapping this layout.
        mLayoutNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoData() {
        mPullToRefreshViewList.setRefreshing(false);
        mPullToRefreshViewEmpty.setRefreshing(false);
        onScrollBottomRefreshListener.setLoading(false);
        mPullToRefreshViewList.setVisibility(View.GONE);
        // The empty view has its own pull listener, so the user can reload from here.
        mPullToRefreshViewEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        BaseActivity.requestShowLoadingDialog();
    }

    @Override
    public void hideLoading() {
        BaseActivity.requestDismissLoadingDialog();
    }


    /**
     * 显示底部加载中滚动视图
     */
    @Override
    public void showFooterLoading() {
        // The footer is added once, under key 888; cancelFooterLoading removes it with the same
        // key, so the two keys must match.
        if (!adapter.isHeaderOrFooterView(mFooterLoadingView)) {
            mFooterLoadingView.show();
            int footerViewPosition = adapter.addFooter(888, mFooterLoadingView);
            adapter.notifyItemInserted(footerViewPosition);
        }
    }

    @UiThread
    @Override
    public void cancelFooterLoading() {
        if (adapter.isHeaderOrFooterView(mFooterLoadingView)) {
            // removeFooter returns the removed position, which notifyItemRemoved needs.
            int footerViewPosition = adapter.removeFooter(888);
            mFooterLoadingView.stopAnimation();
            adapter.notifyItemRemoved(footerViewPosition);
        }
    }

    @Override
    public String pageName() {
        return "我的评价页";
    }

    @Override
    public String pageParams() {
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }
}
