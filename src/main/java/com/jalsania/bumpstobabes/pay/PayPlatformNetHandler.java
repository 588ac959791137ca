/*
 * Receives the response to the payment-platform request that PayPlatformPresenter.loadPayPlatforms
 * starts, and passes it to the presenter's callback. On success the callback gets the
 * PayPlatformBean; on error it gets the result's detail string.
 */
package com.jalsania.bumpstobabes.pay;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.entity.net.PayPlatformBean;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

class PayPlatformNetHandler extends SimpleNetHandler<PayPlatformBean> {

  final PayPlatformPresenter presenter;

  PayPlatformNetHandler(PayPlatformPresenter presenter) {
    super();
    this.presenter = presenter;
  }

  @Override
  public void onResultSuccess(NetResult result, BTMsg btMsg, PayPlatformBean netBean, Object object) {
    onPayPlatformSuccess(result, btMsg, netBean, object);
  }

  public void onPayPlatformSuccess(NetResult result, BTMsg btMsg, PayPlatformBean netBean, Object object) {
    // The callback is read only when the response arrives. If it is null at that moment, the
    // result is dropped silently.
    if (presenter.callback != null) {
      presenter.callback.onReqPayPlatformSuccess(netBean);
    }
  }

  @Override
  public void onResultError(NetResult result, BTMsg btMsg, Object object) {
    if (presenter.callback != null) {
      presenter.callback.onReqPayPlatformError(result.getDetail());
    }
  }
}
