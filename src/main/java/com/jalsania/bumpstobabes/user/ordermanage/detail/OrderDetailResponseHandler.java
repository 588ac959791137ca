/*
 * Turns the network layer's result for an order request into a call on the owning loader's
 * callback. A parsed Order goes to onLoadSuccess, and an error result goes to onLoadFailed.
 */
package com.jalsania.bumpstobabes.user.ordermanage.detail;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

class OrderDetailResponseHandler extends SimpleNetHandler<Order> {
    final OrderDetailLoader owner;

    OrderDetailResponseHandler(OrderDetailLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onResultSuccess(NetResult netResult, BTMsg sendData, Order bean, Object userData) {
        // Success is routed through handleOrder, so changing handleOrder changes what a successful
        // load does.
        handleOrder(netResult, sendData, bean, userData);
    }

    public void handleOrder(NetResult netResult, BTMsg sendData, Order order, Object userData) {
        owner.callback.onLoadSuccess(order);
    }

    @Override
    public void onResultError(NetResult netResult, BTMsg sendData, Object userData) {
        // Carries no error detail onward, and the callback learns only that the load failed.
        owner.callback.onLoadFailed();
    }
}
