/*
 * Requests the payment platforms for a trade type with a GET to /a/pay/pay_platform.json, sent as
 * itemTradeType. A new PayPlatformNetHandler for each call reports the outcome to
 * PayPlatformCallback, which may be null.
 */
package com.jalsania.bumpstobabes.pay;

import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.entity.net.PayPlatformBean;
import com.jalsania.bumpstobabes.net.BTNetService;

/**
 * 获取支付方式的接口
 */

public class PayPlatformPresenter {

  public interface PayPlatformCallback {

    void onReqPayPlatformSuccess(PayPlatformBean bean);

    void onReqPayPlatformError(String errorMsg);
  }

  PayPlatformCallback callback;

  public PayPlatformPresenter(PayPlatformCallback callback) {
    this.callback = callback;
  }

  public void loadPayPlatforms(String tradeType) {
    RequestParams params = new RequestParams();
    params.put("itemTradeType", tradeType);
    BTNetService.get("/a/pay/pay_platform.json", params, new PayPlatformNetHandler(this));
  }
}
