/*
 * Fetches one order's detail over HTTP and reports the outcome through a callback. loadOrderDetail
 * sends a GET to the order URL with the id filled into the path, and a response handler holding
 * this loader passes success or failure back to the stored callback.
 */
package com.jalsania.bumpstobabes.user.ordermanage.detail;

import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.net.RestFullUtil;

public class OrderDetailLoader {
    /**
     * The response handler reads this field when the response arrives, not when the request is
     * sent, so replacing it between the two redirects the result.
     */
    OrderDetailLoadCallback callback;

    public OrderDetailLoader(OrderDetailLoadCallback callback) {
        this.callback = callback;
    }

    public void loadOrderDetail(String orderId, String isMainOrder) {
        final RequestParams requestParams = new RequestParams();
        requestParams.put("isMainOrder", isMainOrder);
        requestParams.put("orderId", orderId);
        // The order id is sent twice, substituted into the {orderId} path segment and also as a
        // query parameter.
        BTNetService.get(RestFullUtil.convertUrl("/a/order/{orderId}.json", orderId), requestParams, new OrderDetailResponseHandler(this));
    }

    public interface OrderDetailLoadCallback {
        public void onLoadSuccess(Order order);

        public void onLoadFailed();
    }
}
