/*
 * Shows the payment-failure screen: a pull-to-refresh list of payment platforms that marks the one
 * that last failed, with back, retry and choose-other actions. Once the views are bound, init
 * reads the trade type, builds a PayPlatformPresenter with this fragment as its callback and
 * requests the platforms. onReqPayPlatformSuccess refills the shared mPayPlatformList in place,
 * and resetSelectedPlatform then decides which entry is selected. The retry and choose-other
 * buttons post events on the default EventBus instead of calling the host, so whatever subscribes
 * to PayOrderRequest or PayResultEvent acts on them.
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
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.bumpstobabes.utils.cache.prefs.UserPreferences;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;
import com.jalletra.stats.DcPageInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 支付失败
 */

public class PayFailFragment extends BaseFragment implements PayPlatformPresenter.PayPlatformCallback, DcPageInfo
{
    private static final String KEY_TRADE_TYPE = "key_trade_type";

    protected PullToRefreshView mPullToRefreshView;

    protected RecyclerView mRecyclerView;

    PayPlatformPresenter mPayPlatformPresenter;

    private PayPlatformAdapter mPayFailAdapter;
    private List<PayPlatform> mPayPlatformList;
    String mTradeType;

    /**
     * Instantiates PayFailFragment_ rather than this class, because only that subclass inflates
     * the layout, binds the views and calls init. The trade type travels in the arguments Bundle,
     * so it survives recreation of the fragment.
     */
    public static PayFailFragment newInstance(String tradeType) {
        PayFailFragment payFailFragment = new PayFailFragment_();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TRADE_TYPE, tradeType);
        payFailFragment.setArguments(bundle);
        return payFailFragment;
    }

    /**
     * Runs each time a view is bound, so a recreated view gets a fresh presenter, list and adapter
     * and starts a new load. mPayPlatformList is handed to the adapter and is later changed only
     * in place with clear and addAll, never reassigned. With no Bundle, mTradeType stays null and
     * is passed to the presenter unchanged.
     */
    public void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTradeType = bundle.getString(KEY_TRADE_TYPE);
        }
        mPayPlatformPresenter = new PayPlatformPresenter(this);
        mPayPlatformList = new ArrayList<>();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPayFailAdapter = new PayPlatformAdapter(mPayPlatformList, getLastFailPayName());
        mRecyclerView.setAdapter(mPayFailAdapter);

        //请求网络数据，重新加载支付方式！
        mPayPlatformPresenter.loadPayPlatforms(mTradeType);
        //设置下拉刷新事件监听器
        mPullToRefreshView.setOnRefreshListener(new PayFailRefreshListener(this));

    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.mImageViewBack:
                getActivity().onBackPressed();
                break;
            //重新支付
            case R.id.mTextViewContinuePay:
                // Retrying needs a selected platform. When the adapter is missing or reports no
                // selection, a toast asks the user to refresh and no order request is posted.
                if (mPayFailAdapter != null && mPayFailAdapter.getSelectedPlatform() != null) {
                    String curPayId = mPayFailAdapter.getSelectedPlatform().id;
                    EventBus.getDefault().post(new PayOrderRequest(2, curPayId));
                } else {
                    ToastUtils.showToast(R.string.pay_platform_need_refresh);
                }
                break;
            //选择其他支付
            case R.id.mTextViewOtherPay:
                EventBus.getDefault().post(new PayResultEvent(1));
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
     * 获取前一个失败支付名称
     */
    private String getLastFailPayName() {
        // The "key_payment" preference holds a PayPlatform serialized as JSON, and only its title
        // is used. An empty preference yields "", so the adapter receives an empty name.
        String lastPayment = UserPreferences.getInstance().getString("key_payment", "");
        if (!TextUtils.isEmpty(lastPayment)) {
            return JSON.parseObject(lastPayment, PayPlatform.class).title;
        }
        return "";
    }

    /**
     * 本地查看之前的参数并自动填充
     */
    public void updatePayError() {
        // Does nothing before init has built the adapter. The preference is read again so that a
        // failure recorded after the screen opened still shows.
        if (mPayFailAdapter != null) {
            mPayFailAdapter.setPayName(getLastFailPayName());
            mPayFailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 确保一个支付方式被选定
     */
    private void resetSelectedPlatform() {
        //检查是否存在
        boolean existPayType = false;
        // A selection left from an earlier load takes priority over the stored platform. Example:
        // the list ids are "10","20","30", the adapter has no selection and the preference holds
        // id "20", so the second entry is flagged and set as selected. A stored "99" matches
        // nothing, so the first entry is chosen. With an empty list, nothing is chosen.
        PayPlatform curPayPlatform = mPayFailAdapter.getSelectedPlatform();
        if (curPayPlatform == null) {
            String lastPayment = UserPreferences.getInstance().getString("key_payment", "");
            if (!TextUtils.isEmpty(lastPayment)) {
                curPayPlatform = JSON.parseObject(lastPayment, PayPlatform.class);
            }
        }
        if (curPayPlatform != null) {
            for (PayPlatform payPlatform : mPayPlatformList) {
                if (payPlatform.id.equals(curPayPlatform.id)) {
                    payPlatform.selected = true;
                    mPayFailAdapter.setSelectedPlatform(payPlatform);
                    existPayType = true;
                    break;
                }
            }

            //当前选择的支付不存在时，选择并设置默认的支付
            if (!existPayType && !mPayPlatformList.isEmpty()) {
                mPayPlatformList.get(0).selected = true;
                mPayFailAdapter.setSelectedPlatform(mPayPlatformList.get(0));
            }


        } else {
            if (mPayPlatformList != null && mPayPlatformList.size() > 0) {
                mPayPlatformList.get(0).selected = true;
            }
        }
        mPayFailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReqPayPlatformSuccess(PayPlatformBean payPlatformBean) {
        // A null bean or a null platform list keeps the previous entries. Either way the refresh
        // indicator is stopped below.
        if (payPlatformBean != null && payPlatformBean.platform != null) {
            mPayPlatformList.clear();
            mPayPlatformList.addAll(payPlatformBean.platform);
            //更新支付
            resetSelectedPlatform();
            mPayFailAdapter.notifyDataSetChanged();

        }
        mPullToRefreshView.setRefreshing(false);
    }

    @Override
    public void onReqPayPlatformError(String message) {
        // A failed load leaves the current list untouched, ignores the message and only ends the
        // pull-to-refresh animation.
        mPullToRefreshView.setRefreshing(false);
    }

    @Override
    public String pageName() {
        // This fixed page name is reported through DcPageInfo, and pageNameAsRef reuses it. Both
        // parameter methods return null.
        return "支付失败页";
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
}
