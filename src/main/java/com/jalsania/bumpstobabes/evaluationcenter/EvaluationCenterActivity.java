/*
 * Shows an order's items for evaluation. init wires the views, reads the order id from the intent
 * and asks the presenter to load; the presenter answers through showEvaluationItems or
 * showNetErrorView. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 * An OrderListOptions event, posted after an evaluation is sent, clears the list and reloads it.
 */
package com.jalsania.bumpstobabes.evaluationcenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.EvaluateItemSkuInfo;
import com.jalsania.bumpstobabes.user.ordermanage.OrderListOptions;
import com.jalsania.bumpstobabes.widgets.TitleView;
import com.jalletra.dc.event.ParamsBuilder;

import de.greenrobot.event.EventBus;

public class EvaluationCenterActivity extends BaseActivity implements EvaluationCenterPresenter.EvaluationCenterView, TitleView.OnBackListener {

    private static final String KEY_ORDER_ID = "orderId";

    protected TitleView mTitleView;
    protected RecyclerView mRecyclerView;
    protected View mViewNetError;

    private EvaluationItemsAdapter mAdapter;
    private String mOrderId;
    private EvaluationCenterPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* register eventbus to receive message */
        EventBus.getDefault().register(this);
    }

    /**
     * mTitleView, mRecyclerView and mViewNetError must already be bound when this runs; nothing
     * here assigns them.
     */
    protected void init() {
        mTitleView.setOnBackListener(this);
        mAdapter = new EvaluationItemsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        mPresenter = new EvaluationCenterPresenter(this);
        mPresenter.loadOrderComments(mOrderId);
    }

    @Override
    public String pageName() {
        return "评价晒单";
    }

    @Override
    public String pageParams() {
        return new ParamsBuilder()
                .put(KEY_ORDER_ID, mOrderId)
                .toJsonString();
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

    @Override
    public void showEvaluationItems(EvaluateItemSkuInfo[] skuInfos) {
        mAdapter.setSkuInfos(skuInfos);
        // Setting the adapter again after replacing the array makes the RecyclerView rebuild from
        // the new data, since no notify call is made.
        mRecyclerView.setAdapter(mAdapter);
        mViewNetError.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetErrorView() {
        mViewNetError.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the list's space in the layout while the error view
        // shows.
        mRecyclerView.setVisibility(View.INVISIBLE);

    }

    /**
     * The error view is hidden at once; if the retry fails, showNetErrorView makes it visible
     * again.
     */
    protected void onNetErrorViewClicked() {
        mPresenter.loadOrderComments(mOrderId);
        mViewNetError.setVisibility(View.GONE);
    }

    /**
     * Passing null empties the list, since the adapter counts zero items for a null array, and
     * then a reload starts; the event's own contents are not read.
     */
    public void onEvent(OrderListOptions options) {
        showEvaluationItems(null);
        mPresenter.loadOrderComments(mOrderId);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
