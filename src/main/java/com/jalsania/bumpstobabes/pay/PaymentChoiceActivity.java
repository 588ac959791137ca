/*
 * Payment method choice screen: shows the order total, hosts PayPlatformFragment for picking a
 * platform and, on the pay click, saves that choice and routes to pay_result with order id, money,
 * channel, trade type and first SKU image before finishing. Back presses close the other-pay view
 * if open, else ask for confirmation. It registers on the sticky EventBus in onCreate and
 * unregisters in onDestroy, receiving PayOrderRequest to close the page and PayResultEvent, posted
 * by QqAuthListener from the Tencent result, to report the share outcome.
 */
package com.jalsania.bumpstobabes.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.pay.view.OtherPayView;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.bumpstobabes.utils.cache.prefs.UserPreferences;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tencent.tauth.Tencent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.ViewById;

import de.greenrobot.event.EventBus;

/**
 * 支付流程——选择支付方式
 */
public class PaymentChoiceActivity extends BaseActivity implements OtherPayView.OrderInfoProvider
{

	public static final String KEY_TRADE_TYPE = "trade";
	public static final String KEY_FIRST_SKU_IMG = "skuImg";
	public static final String KEY_MONEY = "money";
	public static final String KEY_ORDER_ID = "orderId";

	PayPlatformFragment mPayPlatformFragment;
	String mOrderId;
	String mMoneyString;
	String mTradeType;
	String mSkuImg;
	@ViewById TextView mTextViewPay;
	@ViewById OtherPayView mOtherPayView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Sticky registration also delivers the latest sticky events already posted, such as a
		// PayResultEvent from an earlier share result.
		EventBus.getDefault().registerSticky(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// 腾讯 SDK 分享回调的请求码
		if (requestCode == 10103 || requestCode == 10104)
		{
			Tencent.handleResultData(data, new QqAuthListener());
		}
	}

	@Override
	protected void onDestroy()
	{
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@AfterViews
	public void initInfo()
	{
		// Without an order id or amount there is nothing to pay, so the page closes at once.
		if (TextUtils.isEmpty(mOrderId) || TextUtils.isEmpty(mMoneyString))
		{
			finish();
		}
		else
		{
			mOtherPayView.setProvider(this);
			mTextViewPay.setText(getString(R.string.payment_pay_total, mMoneyString));
			mPayPlatformFragment = PayPlatformFragment.newInstance(mTradeType);
			// Allowing state loss avoids an exception if the state was already saved when this
			// runs.
			getSupportFragmentManager().beginTransaction().add(R.id.mPayPlatformContainer, mPayPlatformFragment).commitAllowingStateLoss();
		}
	}

	public void onEvent(PayOrderRequest payOrderRequest)
	{
		switch (payOrderRequest.status)
		{
			// 状态为 0 时关闭当前页
			case 0:
				finish();
				break;
		}
	}

	public void onEvent(PayResultEvent payResultEvent)
	{
		// Hides the other-pay view whichever outcome arrives.
		if (mOtherPayView.getVisibility() == View.VISIBLE)
		{
			mOtherPayView.hide();
		}
		switch (payResultEvent.type)
		{
			// 分享成功
			case 3:
				showOtherPaySuccessDialog();
				break;
			// 分享取消
			case 4:
				ToastUtils.showToast(R.string.other_pay_share_cancel);
				break;
			// 分享出错
			case 5:
				ToastUtils.showToast(R.string.other_pay_share_error);
				break;
		}
		// Removing the sticky event stops it from being delivered again on a later sticky
		// registration.
		EventBus.getDefault().removeStickyEvent(payResultEvent);
	}

	public void onClick(View view)
	{
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// Both a missing fragment and no selected platform end in the same error toast.
		if (mPayPlatformFragment == null || mPayPlatformFragment.getSelectedPayPlatform() == null)
		{
			ToastUtils.showToast(R.string.pay_platform_error);
		}
		else
		{
			// Stored under the same key PayPlatformAdapter reads, so the next visit preselects
			// this platform.
			String key = JSON.toJSONString(mPayPlatformFragment.getSelectedPayPlatform());
			UserPreferences.getInstance().putString("key_payment",key);
			// Extras are passed as alternating key/value strings; the platform id travels as
			// channel.
			BTRouter.startAction(
					this,
					"pay_result",
					new String[]{
					KEY_ORDER_ID,
					mOrderId,
					KEY_MONEY,
					mMoneyString,
					"channel",
					mPayPlatformFragment.getSelectedPayPlatform().id,
					KEY_TRADE_TYPE,
					mTradeType,
					KEY_FIRST_SKU_IMG,
					mSkuImg});
			finish();
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void onBackPressed()
	{
		if (mOtherPayView.getVisibility() == View.VISIBLE)
		{
			mOtherPayView.hide();
		}
		else
		{
			showCancelDialog();
		}
	}

	private void showCancelDialog()
	{
		BTDialog btDialog = new BTDialog(this);
		btDialog.setTitle("确认取消支付");
		btDialog.setContent("未支付的订单24小时后将会被\n自动取消");
		// Button 1 only dismisses; button 2 opens the order management page and finishes this
		// activity.
		btDialog.addButton("继续支付", 1, new DismissChoiceDialogListener(this));
		btDialog.addButton("确认", 2, new OrderManageDialogListener(this));
		btDialog.show();
	}

	private void showOtherPaySuccessDialog()
	{
		BTDialog btDialog = new BTDialog(this);
		btDialog.setContent("代付信息发送成功，\n你可以继续支付或者查看订单");
		btDialog.addButton("继续支付", 1, new DismissOtherPayDialogListener(this));
		btDialog.addButton("查看订单", 2, new OrderManageOtherDialogListener(this));
		btDialog.show();
	}

	public void onOtherPayClick()
	{
		mOtherPayView.show();
	}


	@Override
	public String pageName()
	{
		return "支付选择页";
	}

	@Override
	public String pageParams()
	{
		return null;
	}

	@Override
	public String defaultParamsAsFromPage()
	{
		return null;
	}

	@Override
	public String getItemTradeType()
	{
		return mTradeType;
	}

	@Override
	public String getOrderId()
	{
		return mOrderId;
	}

}
