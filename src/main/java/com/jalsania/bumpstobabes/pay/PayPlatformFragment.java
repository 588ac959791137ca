/*
 * Reusable payment-platform chooser: a pull-to-refresh list backed by PayPlatformChoiceAdapter,
 * plus a network-error view that replaces the list when a load fails and retries the load when
 * tapped. initInfo runs once the views are bound; it fixes the trade type, builds the presenter,
 * list and adapter and starts the first load. The two presenter callbacks switch between the list
 * and the error view. After each successful load, resetSelectedPlayForm picks the selected entry,
 * which the host reads through getSelectedPayPlatform.
 */
package com.jalsania.bumpstobabes.pay;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.entity.PayPlatform;
import com.jalsania.bumpstobabes.entity.net.PayPlatformBean;
import com.jalsania.bumpstobabes.utils.cache.prefs.UserPreferences;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 可重用支付方式选择界面
 */
public class PayPlatformFragment extends BaseFragment implements
        PayPlatformPresenter.PayPlatformCallback {
    private static final String KEY_TRADE_TYPE = "key_trade_type";


    PayPlatformPresenter mPayPlatformPresenter;

    PullToRefreshView mPullToRefreshView;

    RecyclerView mRecyclerView;

    View mViewNetError;

    //支付列表展示列表x
    private PayPlatformChoiceAdapter mAdapter;
    private List<PayPlatform> mPayPlatformList;

    String mTradeType = null;

    /**
     * 不建议通用直接实例化对象，而是用newInstance来创建实例
     */
    public static PayPlatformFragment newInstance(String tradeType) {
        // Creates PayPlatformFragment_, the subclass that binds views and calls initInfo, and
        // keeps the trade type in the arguments.
        PayPlatformFragment fragment = new PayPlatformFragment_();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TRADE_TYPE, tradeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取当前选中的支付方式
     */
    public PayPlatform getSelectedPayPlatform() {
        // Returns null until initInfo has created the adapter, and whenever the adapter has no
        // selection.
        return mAdapter == null ? null : mAdapter.getSelectedPlatform();
    }

    public void initInfo() {
        // A missing or empty trade type falls back to "1" before any request uses it.
        mTradeType = getArguments().getString(KEY_TRADE_TYPE);
        if (TextUtils.isEmpty(mTradeType)) {
            //若tradeType为空，则取默认值
            mTradeType = "1";
        }
        mPayPlatformPresenter = new PayPlatformPresenter(this);
        mPayPlatformList = new ArrayList<>();

        //设置适配器
        mAdapter = new PayPlatformChoiceAdapter(mPayPlatformList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        //设置下拉列表监听
        mPullToRefreshView.setOnRefreshListener(new PayPlatformRefreshListener(this));

        //初始化支付方式
        setNetErrorState(false);
        // The error view is hidden before the first request, so the list area is visible while
        // loading.
        mPayPlatformPresenter.loadPayPlatforms(mTradeType);
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.mViewNetError:
                //重新加载支付方式
                setNetErrorState(false);
                // Tapping the error view hides it and repeats the load with the same trade type;
                // the result arrives through the callbacks below.
                mPayPlatformPresenter.loadPayPlatforms(mTradeType);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onDestroy() {
        mPayPlatformPresenter = null;
        super.onDestroy();
    }

    /**
     * 本地查看之前的参数并自动填充
     */
    private void resetSelectedPlayForm() {
        //若调用之前设置的支付
        PayPlatform curPayPlatform = mAdapter.getSelectedPlatform();

        if (curPayPlatform == null) {
            String oldPayType = UserPreferences.getInstance().getString("key_payment", "");
            if (!TextUtils.isEmpty(oldPayType)) {
                curPayPlatform = JSON.parseObject(oldPayType, PayPlatform.class);
            }
        }


        if (curPayPlatform != null) {
            boolean existPayType = false;
            for (PayPlatform payPlatform : mPayPlatformList) {
                if (payPlatform.id.equals(curPayPlatform.id)) {
                    payPlatform.selected = true;
                    mAdapter.setSelectedPlatform(payPlatform);
                    existPayType = true;
                    break;
                }
            }

            if (!existPayType && !mPayPlatformList.isEmpty()) {
                //选择支持第一个为选中状态
                mPayPlatformList.get(0).selected = true;
                mAdapter.setSelectedPlatform(mPayPlatformList.get(0));
            }

        } else {
            if (mPayPlatformList != null && mPayPlatformList.size() > 0) {
                mPayPlatformList.get(0).selected = true;
                mAdapter.setSelectedPlatform(mPayPlatformList.get(0));
            }
        }
    }


    /**
     * 设置网络错误页面
     */
    private void setNetErrorState(boolean isNetError) {
        // Passing true hides the refresh container and the list and shows the error view; passing
        // false does the reverse. One of the two areas is visible at a time.
        mPullToRefreshView.setVisibility(isNetError ? View.GONE : View.VISIBLE);
        mRecyclerView.setVisibility(isNetError ? View.GONE : View.VISIBLE);
        mViewNetError.setVisibility(isNetError ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReqPayPlatformSuccess(PayPlatformBean payPlatformBean) {
        // Success always clears the error state and stops refreshing, even when the bean or its
        // platform list is null, in which case the previous entries remain.
        setNetErrorState(false);
        mPullToRefreshView.setRefreshing(false);
        if (payPlatformBean != null && payPlatformBean.platform != null) {
            mPayPlatformList.clear();
            mPayPlatformList.addAll(payPlatformBean.platform);
            resetSelectedPlayForm();
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onReqPayPlatformError(String message) {
        // The error view replaces the list, and the old entries stay in memory until the next
        // successful load replaces them.
        setNetErrorState(true);
        mPullToRefreshView.setRefreshing(false);
    }
}
