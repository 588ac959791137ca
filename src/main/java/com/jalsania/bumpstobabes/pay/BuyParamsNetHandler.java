/*
 * Receives the response to the buy-parameters request that PayPresenter.loadBuyParams starts, and
 * passes it to the presenter's callback. On success the callback gets the BuyBean; on error it
 * gets the result's detail text.
 */
package com.jalsania.bumpstobabes.pay;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.entity.net.BuyBean;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

class BuyParamsNetHandler extends SimpleNetHandler<BuyBean> {

  final PayPresenter presenter;

  BuyParamsNetHandler(PayPresenter presenter) {
    super();
    this.presenter = presenter;
  }

  @Override
  public void onResultSuccess(NetResult result, BTMsg btMsg, BuyBean netBean, Object object) {
    onBuyParamsSuccess(result, btMsg, netBean, object);
  }

  public void onBuyParamsSuccess(NetResult result, BTMsg btMsg, BuyBean netBean, Object object) {
    // The callback is read only when the response arrives, so a null callback at that moment drops
    // the result with no error.
    if (presenter.callback != null) {
      presenter.callback.onReqBuyParamsSuccess(netBean);
    }
  }

  @Override
  public void onResultError(NetResult result, BTMsg btMsg, Object object) {
    if (presenter.callback != null) {
      presenter.callback.onReqBuyParamsError(result.getDetail());
    }
  }
}
