/*
 * Turns the result of an order-cancel request into a callback on the presenter: onCancelAccept on
 * success and onCancelReject on any error, both carrying the order the request was made for.
 */
package com.jalsania.bumpstobabes.user.ordermanage;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

class CancelOrderHandler extends SimpleNetHandler<NetBean> {

    /**
     * Kept for each request, so the callback names this order even if the presenter's order is
     * replaced meanwhile.
     */
    final Order order;
    final CancelOrderPresenter presenter;

    CancelOrderHandler(CancelOrderPresenter presenter, Order order) {
        this.presenter = presenter;
        this.order = order;
    }

    @Override
    public void onResultSuccess(NetResult netResult, BTMsg btMsg, NetBean netBean, Object tag) {
        presenter.callback.onCancelAccept(order);
    }

    @Override
    public void onResultError(NetResult netResult, BTMsg btMsg, Object tag) {
        // -32 is the server's refusal; any other error also leaves the order not cancelled.
        presenter.callback.onCancelReject(order);
    }

}
