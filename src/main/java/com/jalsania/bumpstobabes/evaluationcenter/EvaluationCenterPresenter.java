/*
 * Requests one order's evaluation-center item list and reports the outcome to an
 * EvaluationCenterView through OrderCommentHandler. The handler gets the order id so it can stamp
 * it onto each returned item.
 */
package com.jalsania.bumpstobabes.evaluationcenter;

import com.jalsania.bumpstobabes.entity.EvaluateItemSkuInfo;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalletra.net.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class EvaluationCenterPresenter {

    EvaluationCenterView view;

    public EvaluationCenterPresenter(EvaluationCenterView view) {
        this.view = view;
    }

    /**
     * 加载评论中心订单列表
     *
     * @param orderId 订单ID
     */
    public void loadOrderComments(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // The flag is sent as the string "true".
        params.put("all", String.valueOf(true));
        RequestClient.get("/a/comment/order_comment.json", params, (ResponseCallback) new OrderCommentHandler(this, orderId));
    }

    public interface EvaluationCenterView {
        void showEvaluationItems(EvaluateItemSkuInfo[] skuInfos);

        void showNetErrorView();
    }
}
