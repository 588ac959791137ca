/*
 * Sends the two requests the payment page needs, both GETs keyed by orderId. One fetches the
 * payment result from /a/pay/pay_result.json, and the other fetches the buy parameters for a pay
 * channel from /a/pay/buy.json. Each request gets its own net handler, which holds this presenter
 * and reports to callback, so a single PayCallback receives both kinds of outcome.
 */
package com.jalsania.bumpstobabes.pay;

import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.entity.net.BuyBean;
import com.jalsania.bumpstobabes.entity.net.PayResultBean;
import com.jalsania.bumpstobabes.net.BTNetService;

/**
 * 支付页需要的接口
 */

public class PayPresenter {
  public interface PayCallback {

    void onReqPayResultSuccess(PayResultBean bean);

    void onReqPayResultError(String error);

    void onReqBuyParamsSuccess(BuyBean bean);

    void onReqBuyParamsError(String error);
  }

  PayCallback callback;

  public PayPresenter(PayCallback callback) {
    this.callback = callback;
  }

  public void loadPayResult(String orderId) {
    RequestParams params = new RequestParams();
    params.put("orderId", orderId);
    BTNetService.get("/a/pay/pay_result.json", params, new PayResultNetHandler(this));
  }

  public void loadBuyParams(String orderId, String payChannel) {
    RequestParams params = new RequestParams();
    params.put("orderId", orderId);
    params.put("payChannel", payChannel);
    BTNetService.get("/a/pay/buy.json", params, new BuyParamsNetHandler(this));
  }
}
