/*
 * Sends the logistics query for an order and reports the outcome through QueryCallback. A
 * LogisticsResultCallback built on this presenter reads the callback field and calls
 * onQuerySuccess or onQueryFail.
 */
package com.jalsania.bumpstobabes.user.ordertracking;

import com.jalsania.bumpstobabes.entity.net.ordermanage.LogisticsInfo;
import com.jalsania.bumpstobabes.net.RestFullUtil;
import com.jalsania.bumpstobabes.new_net.RequestClient;

public class OrderTrackingPresenter {
    QueryCallback callback;
    public OrderTrackingPresenter(QueryCallback callback){
        this.callback=callback;
    }
    /**
     * 查询物流
     * @param orderId
     */
    public void queryTracking(String orderId){
        // convertUrl gets the path template and the order id, and each call builds a new result
        // handler.
        RequestClient.get(RestFullUtil.convertUrl("/a/order/{orderId}/track.json",orderId),new LogisticsResultCallback(this));
    }

    public interface QueryCallback{
        void onQueryFail();
        void onQuerySuccess(LogisticsInfo result);
    }
}
