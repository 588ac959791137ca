/*
 * Hands an order to the WeChat SDK for payment. pay registers the app id from params; if the
 * WeChat app is missing, it posts a PayOrderRequest event instead of paying. Otherwise it copies
 * the given fields into a PayReq, logs them and validates them with checkArgs. It then either
 * sends the request, or shows a toast and posts a PayOrderRequest. api, req and orderNo live on
 * the instance, so checkArgs and logRequest read what the latest pay call built.
 */
package com.jalsania.bumpstobabes.pay.wechat;

import android.app.Activity;
import android.util.Log;

import com.jalsania.bumpstobabes.pay.PayOrderRequest;
import com.jalsania.bumpstobabes.pay.launcher.PayChannel;
import com.jalsania.bumpstobabes.servertime.ServerTime;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.Map;

public class WeChatPayService implements PayChannel {

    private IWXAPI api;

    private PayReq req;

    private String orderNo;//本地订单号

    @Override
    public void pay(Activity activity, String orderNo, String url, Map<String, String> params) {
        this.orderNo = orderNo;
        api = WXAPIFactory.createWXAPI(activity, null);
        // params must be non-null; its keys are lower-case names such as appid, partnerid and
        // prepayid.
        api.registerApp(params.get("appid"));
        Log.d("WeChatPayService", "msgApi注册了app");
        if (!api.isWXAppInstalled()) {
            // Nothing reaches the SDK on this path; listeners get the order number and the server
            // time with code 5.
            EventBus.getDefault().post(new PayOrderRequest(5, orderNo, ServerTime.getInstance().currentMillis()));
        } else {
            //生成发起支付请求的表单
            Log.d("WeChatPayService", "生成req的表单");
            req = new PayReq();
            req.appId = params.get("appid");
            req.partnerId = params.get("partnerid");
            req.prepayId = params.get("prepayid");
            req.packageValue = params.get("package");
            req.nonceStr = params.get("noncestr");
            req.timeStamp = params.get("timestamp");
            req.sign = params.get("sign");
            Log.d("WeChatPayService", "发起支付 req=" + req);

            api.registerApp(params.get("appid"));
            logRequest();
            // An empty required field ends the attempt before sendReq, so a partial request is
            // never sent.
            if (!checkArgs()) {
                Log.e("WeChatPayService", "req.checkArgs=false");
                ToastUtils.showToast("字段出错");
                EventBus.getDefault().post(new PayOrderRequest(1, this.orderNo, ServerTime.getInstance().currentMillis()));
                return;
            }
            api.sendReq(req);
        }
    }

    /**
     * Fails on the first required field of req that is null or empty, checked in the order shown,
     * and logs which one. extData is optional but limited to 1024 characters, so 1024 passes and
     * 1025 fails. Calling it before pay throws NullPointerException, because req is still null.
     */
    public boolean checkArgs() {
        if (req.appId == null || req.appId.length() == 0) {
        	Log.d("WeChatPayService","checkArgs fail, invalid appId");
            return false;
        }
        if (req.partnerId == null || req.partnerId.length() == 0) {
        	Log.d("WeChatPayService","checkArgs fail, invalid partnerId");
            return false;
        }
        if (req.prepayId == null || req.prepayId.length() == 0) {
        	Log.d("WeChatPayService","checkArgs fail, invalid prepayId");
            return false;
        }
        if (req.nonceStr == null || req.nonceStr.length() == 0) {
        	Log.d("WeChatPayService","checkArgs fail, invalid nonceStr");
            return false;
        }
        if (req.timeStamp == null || req.timeStamp.length() == 0) {
        	Log.d("WeChatPayService","checkArgs fail, invalid timeStamp");
            return false;
        }
        if (req.packageValue == null || req.packageValue.length() == 0) {
        	Log.d("WeChatPayService","checkArgs fail, invalid packageValue");
            return false;
        }
        if (req.sign == null || req.sign.length() == 0) {
        	Log.d("WeChatPayService","checkArgs fail, invalid sign");
            return false;
        }
        if (req.extData != null && req.extData.length() > 1024) {
        	Log.d("WeChatPayService","checkArgs fail, extData length too long");
            return false;
        }
        return true;
    }

    private void logRequest() {
        StringBuilder sb = new StringBuilder();
        // getDeclaredFields lists only fields declared on PayReq itself, so inherited fields are
        // left out of the log.
        Field[] fileds = PayReq.class.getDeclaredFields();
        sb.append("current req:\n");
        for (Field field : fileds) {
            try {
                sb.append(field.getName() + "=" + field.get(req) + "\n");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        Log.d("WeChatPayService", sb.toString());
    }
}
