/*
 * Receives the response to the payment-result request that PayPresenter.loadPayResult starts, and
 * passes it to the presenter's callback. On success the callback gets the PayResultBean; on error
 * it gets the result's detail text.
 */
package com.jalsania.bumpstobabes.pay;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.entity.net.PayResultBean;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

class PayResultNetHandler extends SimpleNetHandler<PayResultBean> {

  final PayPresenter presenter;

  PayResultNetHandler(PayPresenter presenter) {
    super();
    this.presenter = presenter;
  }

  @Override
  public void onResultSuccess(NetResult result, BTMsg btMsg, PayResultBean netBean, Object object) {
    onPayResultSuccess(result, btMsg, netBean, object);
  }

  public void onPayResultSuccess(NetResult result, BTMsg btMsg, PayResultBean netBean, Object object) {
    // The callback is read only when the response arrives. A null callback means the result is
    // dropped with no error.
    if (presenter.callback != null) {
      presenter.callback.onReqPayResultSuccess(netBean);
    }
  }

  @Override
  public void onResultError(NetResult result, BTMsg btMsg, Object object) {
    if (presenter.callback != null) {
      presenter.callback.onReqPayResultError(result.getDetail());
    }
  }
}
