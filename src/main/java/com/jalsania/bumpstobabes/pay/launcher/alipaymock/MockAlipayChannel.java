/*
 * Simulates an international Alipay payment on the client. pay reads the order string, and
 * showMockDialog extracts the order id and cost, fills notify parameters describing a completed
 * trade, and shows a dialog with cancel and pay buttons. CancelClickListener fails the payment;
 * PayClickListener sends the parameters to the server and MockNotifyHandler finishes it. Those
 * classes read payType from this instance, so it is set before the dialog is built.
 */
package com.jalsania.bumpstobabes.pay.launcher.alipaymock;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.pay.PayOrderRequest;
import com.jalsania.bumpstobabes.pay.launcher.PayChannel;
import com.jalsania.bumpstobabes.servertime.ServerTime;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class MockAlipayChannel implements PayChannel {

    String payType;

    @Override
    public void pay(Activity activity, String payType, String url, Map<String, String> orderInfo) {
        this.payType = payType;
        //在客户端直接做一次模拟支付
        String orderString = orderInfo.get("order_string");
        showMockDialog(activity, orderString);
    }

    private void showMockDialog(Activity activity, String orderString) {
        String orderId = null;
        String cost = null;
        if (!TextUtils.isEmpty(orderString)) {
            // Pairs are split on '&' and then on '='; only pairs giving exactly two parts count,
            // so a value containing '=' is skipped, and a repeated key keeps its last value.
            String[] params = orderString.split("&");
            Log.d("AlipayMock", "params=" + params);
            for (String param : params) {
                String[] split = param.split("=");
                if (split != null && split.length == 2) {
                    String key = split[0];
                    String value = split[1];
                    Log.d("AlipayMock", key + "=" + value);
                    if ("out_trade_no".equals(key)) {
                        orderId = value;
                    } else if ("total_fee".equals(key)) {
                        cost = value;
                    }
                }
            }
        }
        // A missing or empty id or cost fails the payment right away with code 1 and shows no
        // dialog.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(cost)) {
            EventBus.getDefault().post(new PayOrderRequest(1, payType, ServerTime.getInstance().currentMillis()));
            return;
        }
        //因为后台的办法是直接将参数传递过去的
        orderId = orderId.substring(1, orderId.length() - 1);
        cost = cost.substring(1, cost.length() - 1);

        RequestParams params = new RequestParams();
        params.put("buyer_email", "13000000000");
        params.put("buyer_id", "BUYER_ID_PLACEHOLDER");
        params.put("exterface", "create_direct_pay_by_user");
        params.put("is_success", "T");
        params.put("notify_id", "RqPnCoPT3K9%252Fvwbh3InSPgphcVkdQ%252FC6xfTHRgzTphufBhPxiVjLScZVgwCB%252B0lSegQE");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        params.put("notify_time", dateFormat.format(new Date()));
        params.put("notify_type", "trade_status_sync");
        params.put("out_trade_no", orderId);
        params.put("payment_type", "1");
        params.put("seller_email", "seller@shop.example");
        params.put("seller_id", "SELLER_ID_PLACEHOLDER");
        params.put("subject", "adsds");
        params.put("trade_no", System.currentTimeMillis());
        params.put("total_fee", cost);
        // This channel reports TRADE_FINISHED, where the domestic mock reports TRADE_SUCCESS.
        params.put("trade_status", "TRADE_FINISHED");
        params.put("sign", "sdsdsdsdsds");
        params.put("sign_type", "RSA");

        BTDialog dialog = new BTDialog(activity);
        dialog.setTitle("支付宝-mock");
        dialog.setContent(String.format("OrderId=%s\nfee=%s", orderId, cost));
        dialog.addButton("取消", 1, new CancelClickListener(this));
        dialog.addButton("支付", 2, new PayClickListener(this, params));
        dialog.show();
    }

}
