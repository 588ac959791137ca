/*
 * Fetches evaluations for the presenter and keeps the paging state between calls. Without all
 * three ids it requests a page of the user's own comments, using the CommonPager's limit and
 * offset. With all three ids it requests one SKU comment through RequestClient. The caller passes
 * each successful page to updatePager and calls reset before a new first page.
 */
package com.jalsania.bumpstobabes.user.evaluation;

import android.text.TextUtils;

import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.entity.Evaluation;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.new_net.RequestClient;

import java.util.HashMap;
import java.util.Map;

public class EvaluationLoader{

    public static interface LoadCallback {
        void onLoadSuccess(CommonPagerBean<Evaluation> pagerBean);

        void onLoadError();
    }

    private CommonPager pager;
    private boolean moreAvailable;

    public EvaluationLoader() {
        pager = new CommonPager();
        pager.setLimit(10);
    }

    public void load(String orderId,String itemId,String skuId,LoadCallback callback){
        // TextUtils.isEmpty counts null as empty, so a single missing id falls back to the user's
        // own list.
        if(TextUtils.isEmpty(orderId) || TextUtils.isEmpty(itemId) || TextUtils.isEmpty(skuId)) {
            loadMyComments(callback);

        }else {
            loadSkuComments(orderId,itemId,skuId,callback);
        }
    }

    private void loadMyComments(LoadCallback callback){
        PagerNetHandler handler = new PagerNetHandler(this, callback);
        RequestParams params = new RequestParams();
        params.put("limit", pager.getLimit());
        params.put("offset", pager.getOffset());
        BTNetService.get("/a/comment/my_comment.json",params,handler);
    }

    private void loadSkuComments(String orderId,String itemId,String skuId,LoadCallback callback){
        Map<String,String> params = new HashMap<>();
        params.put("orderId",orderId);
        params.put("itemId",itemId);
        params.put("skuId",skuId);
        RequestClient.get("/a/comment/sku_comment.json",params,new ItemNetCallback(this,callback));

    }

    void reset() {
        // The limit goes back to 10 because updatePager may have replaced it with the server's
        // limit, for example the 0 that ItemNetCallback reports for a single SKU.
        pager.reset();
        pager.setLimit(10);
    }

    void updatePager(CommonPagerBean commonBean){
        pager.setLimit(commonBean.limit);// 需要更新每页的条目数
        pager.update(commonBean);
        // reset leaves moreAvailable alone, so it keeps the value from the last page passed here.
        moreAvailable = pager.hasMore(commonBean);
    }

    boolean hasMore(){
        return moreAvailable;
    }

}
