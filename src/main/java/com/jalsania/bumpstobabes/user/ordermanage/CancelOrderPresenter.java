/*
 * Holds one order and sends a cancel request for it. Callers set the order with setOrder, may
 * store a reason on its head info with setCancelReason, then call submitCancel. The reply comes
 * back through the CancelCallback given to the constructor.
 */
package com.jalsania.bumpstobabes.user.ordermanage;

import android.content.Context;

import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.net.RestFullUtil;

public class CancelOrderPresenter {

    /**
     * Package-private so CancelOrderHandler can report back through it.
     */
    CancelCallback callback;
    private Context context;
    private Order order;

    public CancelOrderPresenter(Context context, CancelCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void release() {
    }

    public void setCancelReason(String value) {
        // With no order or no head info set, the reason is dropped without notice.
        if (order != null && order.orderHeadInfo != null) {
            order.orderHeadInfo.cancelReason = value;
        }
    }

    public void submitCancel() {
        cancelOrder(order);
    }

    private void cancelOrder(Order order) {
        // Nothing is sent and no callback fires when there is no order or no head info.
        if (order == null || order.orderHeadInfo == null) {
            return;
        }

        RequestParams params = new RequestParams();
        // The order id goes both into the URL path and into the request params, along with the
        // main-order flag and the stored reason, which is null if none was set.
        params.put("orderId", this.order.orderHeadInfo.id);
        params.put("isMainOrder", this.order.orderHeadInfo.mainOrder);
        params.put("reason", this.order.orderHeadInfo.cancelReason);

        BTNetService.get(RestFullUtil.convertUrl("/a/order/{orderId}/cancel.json", this.order.orderHeadInfo.id), params, new CancelOrderHandler(this, order));
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public interface CancelCallback {
        void onCancelAccept(Order order);
        void onCancelReject(Order order);
    }
}
