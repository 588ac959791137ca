/*
 * Shows the result of a completed payment: the order number, the amount, and a success line naming
 * the payment platform, plus buttons to go home, open order management or share. Instances come
 * from create, which builds the PaySuccessView_ subclass and binds its views before returning.
 * setPayInfo must run only after that binding, since it writes straight to the bound text views.
 * Sharing is delegated to whatever PaySuccessShareListener was set.
 */
package com.jalsania.bumpstobabes.pay.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.PayPlatform;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.utils.cache.prefs.UserPreferences;

public class PaySuccessView extends FrameLayout {
    private String orderNumber;
    private String orderMoney;

    protected TextView resultText;

    protected TextView orderNumberText;

    protected TextView orderMoneyText;

    protected TextView shareText;

    private PaySuccessShareListener shareListener;

    public PaySuccessView(Context context) {
        super(context);
    }

    public PaySuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaySuccessView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static PaySuccessView create(Context context) {
        return PaySuccessView_.createInstance(context);
    }

    public void goToOrderManage() {
        // Finishing the hosting Activity after routing takes the success screen off the back
        // stack; the context must be an Activity for the cast to hold.
        BTRouter.startAction(getContext(), "order_manage_page");
        ((Activity) getContext()).finish();
    }

    public void goHome() {
        Bundle args = new Bundle();
        args.putString("pageName", "home");
        BTRouter.startAction(getContext(), "home", "pageName", "home");

        ((Activity) getContext()).finish();

    }

    protected void triggerShare() {
        if (shareListener != null) {
            shareListener.onPaySuccessShare();
        }
    }

    public void setPayInfo(String orderNumber, String orderMoney) {
        this.orderNumber = orderNumber;
        this.orderMoney = orderMoney;

        orderNumberText.setText(getContext().getString(R.string.pay_result_order, this.orderNumber));
        orderMoneyText.setText(getContext().getString(R.string.pay_result_money, this.orderMoney));

        // The success line is rebuilt only when a payment platform was stored as JSON under
        // key_payment; otherwise the layout's own text stays.
        String payPlatformJson = UserPreferences.getInstance().getString("key_payment", "");
        if (!TextUtils.isEmpty(payPlatformJson)) {
            PayPlatform payPlatform = JSON.parseObject(payPlatformJson, PayPlatform.class);
            if (payPlatform != null) {
                StringBuilder builder = new StringBuilder();
                builder.append(payPlatform.title);
                int titleLength = payPlatform.title.length();
                // The suffix 支付 is skipped only when the title is at least three characters long
                // and already ends with it: a two-character title such as 网银 gives 网银支付成功, while
                // 卡片支付 (length 4, ending in 支付) gives 卡片支付成功.
                if (titleLength < 3 || !"支付".equals(payPlatform.title.substring(titleLength - 2, titleLength))) {
                    builder.append("支付");
                }
                builder.append("成功");

                resultText.setText(builder.toString());
            }
        }
    }

    public void setOnPaySuccessShareListener(PaySuccessShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public interface PaySuccessShareListener {
        void onPaySuccessShare();
    }
}
