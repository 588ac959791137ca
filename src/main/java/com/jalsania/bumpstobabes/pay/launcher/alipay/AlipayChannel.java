/*
 * Pays through the Alipay SDK in two background steps that report back to a Handler. pay stores
 * the type, activity and order string, then checkAccount runs CheckAccountTask on a new thread;
 * its what=2 message makes the handler start PayRunnable, whose what=1 message carries the SDK
 * result string. The handler turns that result into a toast and a PayOrderRequest on the EventBus.
 * The runnables reach the activity and handler through the package-visible fields, so both must be
 * set before either thread starts.
 */
package com.jalsania.bumpstobabes.pay.launcher.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jalsania.bumpstobabes.pay.PayOrderRequest;
import com.jalsania.bumpstobabes.pay.launcher.PayChannel;
import com.jalsania.bumpstobabes.servertime.ServerTime;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class AlipayChannel implements PayChannel {

    Activity activity;
    ResultHandler handler;
    private String payType;
    private String orderString;

    private void checkAccount(Activity activity) {
        this.activity = activity;
        if (handler == null) {
            handler = new ResultHandler(this.activity);
        }
        CheckAccountTask task = new CheckAccountTask(this);
        Thread thread = new Thread(task);
        thread.start();
    }

    @Override
    public void pay(Activity activity, String payType, String url, Map<String, String> orderInfo) {
        this.payType = payType;
        this.activity = activity;
        this.orderString = orderInfo.get("order_string");

        if (handler == null) {
            // Handler's no-argument constructor binds to the calling thread's Looper, so pay must
            // be called on a thread that has one, normally the main thread, where the toasts then
            // show.
            handler = new ResultHandler(activity);
        }
        checkAccount(activity);
    }

    private void startPayTask(String orderString) {
        PayRunnable task = new PayRunnable(this, orderString);
        Thread thread = new Thread(task);
        thread.start();
    }

    class ResultHandler extends Handler {
        private Activity activity;

        public ResultHandler(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.parse();
                    // Status 9000 posts code 0, 8000 (result not yet confirmed) posts code 4, and
                    // any other value posts code 1.
                    String resultStatus = payResult.getResultStatus();
                    // 判断所返回码, 9000 为成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 提示支付结果
                        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new PayOrderRequest(0, payType, ServerTime.getInstance().currentMillis()));
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 正在处理中，支付结果未知（有可能已经支付成功）
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new PayOrderRequest(4, payType, ServerTime.getInstance().currentMillis()));
                    } else {
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new PayOrderRequest(1, payType, ServerTime.getInstance().currentMillis()));
                    }
                    Log.d("AliPayService", "code=" + resultStatus);
                }
                break;
                case 2: {
                    Log.d("AliPayService", "alipay , has app = " + msg.obj);
                    // msg.obj holds the Boolean from checkAccountIfExist; payment starts whatever
                    // its value.
                    startPayTask(orderString);
                }
                break;
            }
        }
    }
}
