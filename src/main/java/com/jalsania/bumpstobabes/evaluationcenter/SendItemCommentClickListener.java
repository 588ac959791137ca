/*
 * Opens the sendItemComment route for an item not yet commented. The whole SKU info, including the
 * orderId stamped by OrderCommentHandler, is serialized by fastjson into one itemInfo string.
 */
package com.jalsania.bumpstobabes.evaluationcenter;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jalsania.bumpstobabes.entity.EvaluateItemSkuInfo;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SendItemCommentClickListener implements View.OnClickListener {
    final EvaluationItemViewHolder holder;
    final EvaluateItemSkuInfo skuInfo;

    SendItemCommentClickListener(EvaluationItemViewHolder holder, EvaluateItemSkuInfo skuInfo) {
        this.holder = holder;
        this.skuInfo = skuInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        BTRouter.startAction(holder.itemView.getContext(),
                "sendItemComment",
                new String[]{
                        "itemInfo", JSONObject.toJSONString(skuInfo)
                });
        NBSEventTraceEngine.onClickEventExit();
    }
}
