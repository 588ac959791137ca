/*
 * Shows the outcome of paying for one order and also drives the payment itself. On a fresh start
 * it asks PayPresenter for buy parameters and hands them to PayDispatcher to launch the chosen
 * channel; on returning it queries the server and swaps searching, success and fail fragments in
 * one container. PayOrderRequest events from the bus carry outcomes and channel changes, including
 * the ones this class posts itself after a paid result or after giving up. Flags such as
 * mIsUnionPay and mNeedLoadPayResultFromServer carry the flow between callbacks, onResume and
 * saved state.
 */
package com.jalsania.bumpstobabes.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.entity.PayPlatform;
import com.jalsania.bumpstobabes.entity.net.BuyBean;
import com.jalsania.bumpstobabes.entity.net.PayResultBean;
import com.jalsania.bumpstobabes.pay.launcher.PayDispatcher;
import com.jalsania.bumpstobabes.pay.view.OtherPayView;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.bumpstobabes.utils.cache.prefs.UserPreferences;
import com.jalsania.common.date.DateFormatter;
import com.jalletra.stats.DcPageInfo;
import com.jalletra.stats.DcTracker;
import com.tencent.tauth.Tencent;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 支付结果页
 */
public class PayResultActivity extends BaseActivity implements PayPresenter.PayCallback, OtherPayView.OrderInfoProvider {
    FrameLayout mResultContainer;
    String mSkuImg;
    protected OtherPayView mOtherPayView;

    /**
     * Order id, payment channel and amount come from the launching intent; mPayChannel may later
     * be replaced by a PayOrderRequest with status 2. mTradeType is handed to PayFailFragment and
     * to OtherPayView through getItemTradeType.
     */
    public String mOrderId;
    public String mPayChannel;
    public String mMoney;
    public String mTradeType;

    private static final String TAG_FAIL = "fail";
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_SEARCHING = "searching";

    private Fragment mCurrentFragment = null;
    private PaySuccessFragment mPaySuccessFragment;
    private PayFailFragment mPayFailFragment;
    private PayResultSearchingFragment mSearchingFragment;

    PayPresenter mPayPresenter;

    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_MONEY = "money";
    public static final String KEY_TRADE_TYPE = "trade";
    public static final String KEY_FIRST_SKU_IMG = "skuImg";

    /**
     * Flow flags saved and restored across recreation. mNeedLoadPayResultFromServer marks that a
     * launched payment must be confirmed by the server, and mIsUnionPay tells onResume to start
     * that query. mIsPaid and mPayResult hold the last server answer, and mIsShowSearching keeps
     * retries from re-showing the searching page.
     */
    private boolean mNeedLoadPayResultFromServer = false;
    private boolean mIsShowSearching = false;
    private boolean mIsUnionPay = false;
    private boolean mIsPaid = false;
    private boolean mPayResult = false;
    /**
     * The status-0 event kept so that a final failure is logged once per payment; it is cleared
     * after logging.
     */
    private PayOrderRequest tempPayEventForLog = null;

    /**
     * A retry runs 3000 ms after an unpaid or failed result, and the third such response gives up:
     * responses 1 and 2 each schedule a poll, and response 3 posts a failure.
     */
    private static final int RETRY_INTERVAL = 3000;    //ms
    private static final int MOST_RETRY_TIME = 3;
    private int mRequestResultTimes = 0;
    private Handler mHandler = new Handler();

    private static final int RESULT_STATE_SUCCESS = 0;
    private static final int RESULT_STATE_FAIL = 1;
    private static final int RESULT_STATE_SEARCHING = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Priority 1 puts this subscriber ahead of default-priority ones, which lets
        // onEvent(PayResultEvent) cancel delivery to them.
        EventBus.getDefault().register(this, 1);
        //页面拉起参数
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mOrderId = bundle.getString(KEY_ORDER_ID);
            mPayChannel = bundle.getString(KEY_CHANNEL);
            mMoney = bundle.getString(KEY_MONEY);
            // An empty or missing amount falls back to the string 0.01, which is later passed to
            // PaySuccessFragment.
            if (TextUtils.isEmpty(mMoney)) {
                mMoney = "0.01";
            }
        }

        mPayPresenter = new PayPresenter(this);
        // Only a fresh start requests buy parameters. After recreation the FragmentManager has
        // already restored the fragments, so the fields are re-pointed at them by tag and
        // mCurrentFragment at whatever sits in the container.
        if (savedInstanceState == null) {
            getBuyParams();
        } else {
            mPaySuccessFragment = (PaySuccessFragment) getSupportFragmentManager().findFragmentByTag(TAG_SUCCESS);
            mPayFailFragment = (PayFailFragment) getSupportFragmentManager().findFragmentByTag(TAG_FAIL);
            mSearchingFragment = (PayResultSearchingFragment) getSupportFragmentManager().findFragmentByTag(TAG_SEARCHING);
            mCurrentFragment = getSupportFragmentManager().findFragmentById(R.id.mResultContainer);
        }
    }

    public void onViewFind() {
        mOtherPayView.setProvider(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for these two request codes are passed to the Tencent SDK with a QqAuthListener;
        // other codes are ignored here.
        if (requestCode == 10103 || requestCode == 10104) {
            Tencent.handleResultData(data, new QqAuthListener());
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This branch runs on returning from the payment app after onReqBuyParamsSuccess: the
        // one-shot flag is cleared and the server query starts behind the searching page.
        // Otherwise, a known server answer is shown again. Flags restored in
        // onRestoreInstanceState are already set by the time this runs.
        if (mIsUnionPay) {
            mIsUnionPay = false;
            updatePayState(RESULT_STATE_SEARCHING);
            mPayPresenter.loadPayResult(mOrderId);
        } else if (mIsPaid) {
            updatePayState(mPayResult ? RESULT_STATE_SUCCESS : RESULT_STATE_FAIL);
        }
    }

    public void onEvent(PayOrderRequest event) {
        if (isFinishing()) {
            return;
        }
        switch (event.status) {
            // A non-empty message names the new channel; an empty one keeps the current channel
            // and simply requests buy parameters again.
            case 2:
                if (!TextUtils.isEmpty(event.message)) {
                    mPayChannel = event.message;
                }
                getBuyParams();
                break;
            // Shows the fail page with a toast built from the title returned by
            // getLastFailPayName.
            case 5:
                updatePayState(RESULT_STATE_FAIL);
                ToastUtils.showToast(getString(R.string.pay_result_no_install, getLastFailPayName()));
                break;
            // retryGetPayResult also posts this status after the last poll, so an exhausted query
            // ends here on the fail page.
            case 1:
                updatePayState(RESULT_STATE_FAIL);
                mIsUnionPay = false;
                break;
            // While a launched payment still awaits server confirmation, the success is not
            // trusted yet: the searching page is shown and the query is started.
            // onReqPayResultSuccess clears that flag before posting its own status-0 event, so
            // that event reaches the success branch.
            case 0:  // 成功
                tempPayEventForLog = event;
                if (mNeedLoadPayResultFromServer) {
                    mNeedLoadPayResultFromServer = false;
                    // The searching page means onResume's query is already polling.
                    if (mCurrentFragment == null || mCurrentFragment != mSearchingFragment) {
                        mPayPresenter.loadPayResult(mOrderId);
                    }
                    updatePayState(RESULT_STATE_SEARCHING);
                } else {
                    updatePayState(RESULT_STATE_SUCCESS);
                }
                mIsUnionPay = false;
                break;
        }
    }

    /**
     * Type 1 opens OtherPayView. Every other type closes it if it is open and then acts on 3, 4 or
     * 5; any other type only closes it.
     */
    public void onEvent(PayResultEvent event) {
        if (event.type == 1) {
            mOtherPayView.show();
        } else {
            if (mOtherPayView.getVisibility() == View.VISIBLE) {
                mOtherPayView.hide();
            }
            switch (event.type) {
                case 3:
                    showOtherPaySuccessDialog();
                    break;
                case 4:
                    ToastUtils.showToast(R.string.other_pay_share_cancel);
                    break;
                case 5:
                    ToastUtils.showToast(R.string.other_pay_share_error);
                    break;
            }
            // Stops lower-priority subscribers from also handling the event, and removes it as a
            // sticky event so that a later sticky registration does not replay it.
            EventBus.getDefault().cancelEventDelivery(event);
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    private void showOtherPaySuccessDialog() {
        BTDialog dialog = new BTDialog(this);
        dialog.setContent("代付信息发送成功，\n你可以继续支付或者查看订单");
        // Button ids 1 and 2: continuing payment is handled by PayResultCancelListener, and
        // viewing the order by PayResultOrderListener.
        dialog.addButton("继续支付", 1, new PayResultCancelListener(this));
        dialog.addButton("查看订单", 2, new PayResultOrderListener(this));
        dialog.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The five flags survive recreation; order id, channel and amount are read again from the
        // intent in onCreate.
        outState.putBoolean("mIsPaid", mIsPaid);
        outState.putBoolean("mPayResult", mPayResult);
        outState.putBoolean("mIsUnionPay", mIsUnionPay);
        outState.putBoolean("mNeedLoadPayResultFromServer", mNeedLoadPayResultFromServer);
        outState.putBoolean("mIsShowSearching", mIsShowSearching);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            mIsPaid = savedInstanceState.getBoolean("mIsPaid", false);
            mPayResult = savedInstanceState.getBoolean("mPayResult", false);
            mIsUnionPay = savedInstanceState.getBoolean("mIsUnionPay", false);
            mNeedLoadPayResultFromServer = savedInstanceState.getBoolean("mNeedLoadPayResultFromServer", false);
            mIsShowSearching = savedInstanceState.getBoolean("mIsShowSearching", false);
        }
    }

    /**
     * 获取支付信息
     */
    public void getBuyParams() {
        mPayPresenter.loadBuyParams(mOrderId, mPayChannel);
    }

    /**
     * 获取上次支付失败名字
     */
    private String getLastFailPayName() {
        // The stored value is a JSON PayPlatform; with nothing stored, the toast gets an empty
        // name.
        String jsonStr = UserPreferences.getInstance().getString("key_payment", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            PayPlatform lastFailPay = JSON.parseObject(jsonStr, PayPlatform.class);
            return lastFailPay.title;
        }
        return "";
    }

    /**
     * Each state lazily creates its fragment and adds it only when removeOldFragment reports a
     * change, so asking for the page already shown does nothing. Any unknown state is treated as
     * failure.
     */
    public void updatePayState(int type) {
        switch (type) {
            case RESULT_STATE_SUCCESS:
                if (mPaySuccessFragment == null) {
                    mPaySuccessFragment = PaySuccessFragment.newInstance(mOrderId, mMoney, mSkuImg);
                }
                if (removeOldFragment(mPaySuccessFragment)) {
                    Analytics.onPageStart(this, mPaySuccessFragment.getClass().getSimpleName());
                    DcTracker.startPendingPage(null, null, "支付成功页", null);
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.mResultContainer, mPaySuccessFragment, TAG_SUCCESS).commitAllowingStateLoss();
                    mCurrentFragment = mPaySuccessFragment;
                }
                break;
            case RESULT_STATE_FAIL:
                if (mPayFailFragment == null) {
                    mPayFailFragment = PayFailFragment.newInstance(mTradeType);
                }
                if (removeOldFragment(mPayFailFragment)) {
                    Analytics.onPageStart(this, mPayFailFragment.getClass().getSimpleName());
                    DcTracker.startPendingPage(null, null, "支付失败页", null);
                    getSupportFragmentManager().beginTransaction().add(R.id.mResultContainer, mPayFailFragment, TAG_FAIL).commitAllowingStateLoss();
                    mCurrentFragment = mPayFailFragment;
                    mPayFailFragment.updatePayError();
                }
                break;
            // The searching page starts an Analytics page but, unlike success and fail, no
            // DcTracker pending page.
            case RESULT_STATE_SEARCHING:
                if (mSearchingFragment == null) {
                    mSearchingFragment = PayResultSearchingFragment.newInstance();
                }
                if (removeOldFragment(mSearchingFragment)) {
                    Analytics.onPageStart(this, mSearchingFragment.getClass().getSimpleName());
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.mResultContainer, mSearchingFragment, TAG_SEARCHING).commitAllowingStateLoss();
                    mCurrentFragment = mSearchingFragment;
                }
                break;
            default:
                if (mPayFailFragment == null) {
                    mPayFailFragment = PayFailFragment.newInstance(mTradeType);
                }
                if (removeOldFragment(mPayFailFragment)) {
                    Analytics.onPageStart(this, mPayFailFragment.getClass().getSimpleName());
                    DcTracker.startPendingPage(null, null, "支付失败页", null);
                    getSupportFragmentManager().beginTransaction().add(R.id.mResultContainer, mPayFailFragment, TAG_FAIL).commitAllowingStateLoss();
                    mCurrentFragment = mPayFailFragment;
                    mPayFailFragment.updatePayError();
                }
                break;
        }
    }

    /**
     * Returns true when the container is empty or holds a different fragment. A different fragment
     * is removed after its Analytics page ends, and after its pending DcTracker page ends if it is
     * a DcPageInfo. Returns false when newFragment is already current.
     */
    private boolean removeOldFragment(Fragment newFragment) {
        if (mCurrentFragment != null) {
            if (mCurrentFragment != newFragment) {
                Analytics.onPageEnd(this, mCurrentFragment.getClass().getSimpleName());
                if (mCurrentFragment instanceof DcPageInfo) {
                    DcTracker.endPendingPage();
                }
                getSupportFragmentManager().beginTransaction().remove(mCurrentFragment).commitAllowingStateLoss();
                return true;
            }
            return false;
        } else {
            return true;
        }
    }


    @Override
    protected void onPause() {
        // Ends the Analytics page for the success or fail fragment; the searching page is left
        // open.
        if (mPayFailFragment != null && mCurrentFragment == mPayFailFragment) {
            Analytics.onPageEnd(this, mPayFailFragment.getClass().getSimpleName());
        } else if (mPaySuccessFragment != null && mCurrentFragment == mPaySuccessFragment) {
            Analytics.onPageEnd(this, mPaySuccessFragment.getClass().getSimpleName());
        }
        super.onPause();
    }

    /**
     * 重试获取支付结果
     */
    private void retryGetPayResult() {
        // Reaching the limit posts status 1, which onEvent turns into the fail page.
        if (mRequestResultTimes >= MOST_RETRY_TIME) {
            EventBus.getDefault().post(new PayOrderRequest(1));
            if (tempPayEventForLog != null) {  // 一次支付,只是上传一次用户行为
                Map<String, String> param = new HashMap<>();
                param.put("action", tempPayEventForLog.status + "");
                param.put("channel", tempPayEventForLog.message);
                // The stored event's amount is treated as epoch milliseconds and formatted as a
                // time for the PAY_FAIL record.
                param.put("time", DateFormatter.format(new Date(tempPayEventForLog.amount)));
                Analytics.onEventWithParams(this, "PAY_FAIL", param);
                tempPayEventForLog = null;
            }
        } else {
            // Only the first retry switches to the searching page; later ones just schedule the
            // next poll.
            if (!mIsShowSearching) {
                mIsShowSearching = true;
                updatePayState(RESULT_STATE_SEARCHING);
            }
            mHandler.postDelayed(new PayResultPollTask(this), RETRY_INTERVAL);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes OtherPayView if it is showing.
        if (mOtherPayView.getVisibility() == View.VISIBLE) {
            mOtherPayView.hide();
        } else {
            super.onBackPressed();
        }
    }

    //支付结果回调
    @Override
    public void onReqPayResultSuccess(PayResultBean data) {
        // Every response, paid or not, counts toward the three-response limit.
        mRequestResultTimes++;
        mIsPaid = true;
        mPayResult = data.isSuccess;
        if (data.isSuccess) {
            mNeedLoadPayResultFromServer = false;
            // OrderListOptions carries the update: title the order, index its new state, subtitle
            // the state's text; visible updates the listed rows, enabled reloads the lists.
            PayOrderRequest event = new PayOrderRequest(0);
            event.setTitle(mOrderId);
            event.setIndex(2); //待发货
            event.setSubtitle(getString(R.string.text_order_list_unsend));
            event.setVisible(true);
            event.setEnabled(true);
            // This event reaches this activity's own onEvent case 0, which now shows the success
            // page, and any other subscribers.
            EventBus.getDefault().post(event);
        } else { //未支付成功时重新请求，三次后仍失败则进入支付失败页
            retryGetPayResult();
        }
    }

    @Override
    public void onReqPayResultError(String msg) {
        mPayResult = false;
        mRequestResultTimes++;
        retryGetPayResult();
    }

    @Override
    public void onReqBuyParamsSuccess(BuyBean data) {
        // A fresh payment launch restarts the poll count. The flags then tell onResume to query
        // the server and mark that the result needs server confirmation.
        mRequestResultTimes = 0;
        PayDispatcher launcher = new PayDispatcher();
        launcher.pay2(this, mPayChannel, data.url, data.getParamsMap());
        mNeedLoadPayResultFromServer = true;
        mIsUnionPay = true;
    }

    @Override
    public void onReqBuyParamsError(String msg) {
        updatePayState(RESULT_STATE_FAIL);
    }

    /**
     * Makes the first pageName call report the activity itself; later calls report the current
     * fragment.
     */
    private boolean mIsPayResultPage = true;

    @Override
    public String pageName() {
        if (mIsPayResultPage) {
            mIsPayResultPage = false;
            return "支付结果页";
        }
        if (mCurrentFragment != null && mCurrentFragment instanceof DcPageInfo) {
            return ((DcPageInfo) mCurrentFragment).pageName();
        }
        return "支付结果页";
    }

    @Override
    public String pageParams() {
        // A fragment that does not implement DcPageInfo, or an empty container, gives null.
        if (mCurrentFragment != null && mCurrentFragment instanceof DcPageInfo) {
            return ((DcPageInfo) mCurrentFragment).pageParams();
        }
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

    @Override
    public String getItemTradeType() {
        return mTradeType;
    }

    @Override
    public String getOrderId() {
        return mOrderId;
    }
}
