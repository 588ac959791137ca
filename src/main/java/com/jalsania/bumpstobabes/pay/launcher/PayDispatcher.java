/*
 * Routes a payment to a channel chosen by its pay type string. The constructor fills a table from
 * pay type to channel class, and pay2 looks the type up, builds a new channel instance by
 * reflection and hands it the call. An unknown type, or any error while creating or starting the
 * channel, ends in a failure PayOrderRequest (code 1) posted on the EventBus, so listeners hear
 * back either way.
 */
package com.jalsania.bumpstobabes.pay.launcher;

import android.app.Activity;
import android.util.Log;

import com.jalsania.bumpstobabes.pay.PayOrderRequest;
import com.jalsania.bumpstobabes.pay.launcher.alipay.AlipayChannel;
import com.jalsania.bumpstobabes.pay.launcher.alipaymock.MockAlipayChannel;
import com.jalsania.bumpstobabes.pay.launcher.alipaygnmock.MockGnAlipayChannel;
import com.jalsania.bumpstobabes.pay.union.UnionPayService;
import com.jalsania.bumpstobabes.pay.wechat.WeChatPayService;
import com.jalsania.bumpstobabes.servertime.ServerTime;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class PayDispatcher {

    /**
     * Keys must match payType exactly, case included; several keys share one class, for example
     * both UnionPay mock keys map to the same UnionPayService as the plain ones.
     */
    private Map<String, Class<? extends PayChannel>> channels = new HashMap<>();

    public PayDispatcher() {
        //支付宝
        channels.put("Alipay", AlipayChannel.class);
        channels.put("Alipay-intl", AlipayChannel.class);

        //-国内账户
        channels.put("Alipay-mock", MockGnAlipayChannel.class);
        //-国际账户
        channels.put("Alipay-intl-mock", MockAlipayChannel.class);

        //微信支付
        channels.put("Weixin", WeChatPayService.class);
        channels.put("Weixin-intl", WeChatPayService.class);

        //银联支付
        channels.put("UnionPay", UnionPayService.class);
        channels.put("UnionPay-intl", UnionPayService.class);
        channels.put("UnionPay-intl-mock", UnionPayService.class);
        channels.put("UnionPay-mock", UnionPayService.class);
    }


    public void pay2(Activity activity, String payType, String url, Map<String, String> orderInfo) {
        Log.d("PayService", "pay() called with activity = [" + activity + "], payType = [" + payType + "], url = [" + url + "], orderInfo = [" + orderInfo + "]");
        Class<? extends PayChannel> clazz = channels.get(payType);
        if (clazz != null) {
            try {
                // A fresh instance per call lets channels keep per-payment state in fields;
                // newInstance needs a public no-argument constructor, and only errors thrown
                // before pay returns reach this catch.
                clazz.newInstance().pay(activity, payType, url, orderInfo);
            } catch (Throwable t) {
                t.printStackTrace();
                EventBus.getDefault().post(new PayOrderRequest(1, payType, ServerTime.getInstance().currentMillis()));
            }
        } else {
            EventBus.getDefault().post(new PayOrderRequest(1, payType, ServerTime.getInstance().currentMillis()));
        }
    }
}
