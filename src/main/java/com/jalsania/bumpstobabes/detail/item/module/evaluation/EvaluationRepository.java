/*
 * Builds the query parameters for the two evaluation endpoints and sends them with
 * RequestClient.get, handing each answer to a response handler that wraps the caller's callback.
 * Both methods return at once; results arrive only through the callbacks.
 */
package com.jalsania.bumpstobabes.detail.item.module.evaluation;

import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.detail.evaluation.EvaluationHeaderBean;
import com.jalsania.bumpstobabes.entity.net.detail.evaluation.EvaluationItemBean;
import com.jalsania.bumpstobabes.new_net.RequestClient;

import java.util.HashMap;
import java.util.Map;

public class EvaluationRepository {

    public interface ItemsCallback {
        void onItemsLoaded(CommonPagerBean<EvaluationItemBean> data);
        void onItemsFailed();
    }

    public interface HeaderCallback {
        void onHeaderLoaded(EvaluationHeaderBean data);
        void onHeaderFailed();
    }

    /**
     * Every parameter is sent as a string, and commentType is the label id, so offset 20, limit 20
     * and type 1 ask for the second page of label 1.
     */
    public void loadItemComments(String itemId, int offset, int limit, int commentType, ItemsCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("itemId", itemId);
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("type", String.valueOf(commentType));
        RequestClient.get("/a/comment/itemdetail_comment_list.json", params, new ItemsResponseHandler(this, callback));
    }

    public void loadHeader(String itemId, HeaderCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("itemId", itemId);
        RequestClient.get("/a/comment/itemdetail_comment_head.json", params, new HeaderResponseHandler(this, callback));
    }
}
