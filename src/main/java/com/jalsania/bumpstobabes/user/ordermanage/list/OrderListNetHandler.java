/*
 * Turns a SimpleNetHandler response into an OrderListCallback call: a successful result passes the
 * parsed OrderPageWrapper to onSuccess, and an error calls onFailure without detail. Paging state
 * is not touched here; the callback's receiver passes the page back to the loader.
 */
package com.jalsania.bumpstobabes.user.ordermanage.list;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.entity.net.ordermanage.OrderPageWrapper;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

class OrderListNetHandler extends SimpleNetHandler<OrderPageWrapper>
{

    final OrderListLoader loader;
    final OrderListLoader.OrderListCallback callback;

    OrderListNetHandler(OrderListLoader loader, OrderListLoader.OrderListCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onResultSuccess(NetResult result, BTMsg msg, OrderPageWrapper data, Object tag) {

        handleSuccess(result, msg, data, tag);

    }

    public void handleSuccess(NetResult result, BTMsg msg, OrderPageWrapper data, Object tag) {
        // Data is passed on unchecked, and OrderPageCallback reads pageWrapper.page directly.
        callback.onSuccess(data);
    }

    @Override
    public void onResultError(NetResult result, BTMsg msg, Object tag) {
        callback.onFailure();
    }
}
