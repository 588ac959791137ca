/*
 * Opens the myItemComment route for an already commented item, passing order, item and SKU ids as
 * alternating key and value strings. orderId is filled in by OrderCommentHandler before the list
 * is shown.
 */
package com.jalsania.bumpstobabes.evaluationcenter;

import android.view.View;

import com.jalsania.bumpstobabes.entity.EvaluateItemSkuInfo;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MyItemCommentClickListener implements View.OnClickListener {

    final EvaluationItemViewHolder holder;
    final EvaluateItemSkuInfo skuInfo;

    MyItemCommentClickListener(EvaluationItemViewHolder holder, EvaluateItemSkuInfo skuInfo) {
        this.holder = holder;
        this.skuInfo = skuInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        BTRouter.startAction(holder.itemView.getContext(),
                "myItemComment",
                new String[]{
                        "orderId", skuInfo.orderId,
                        "itemId", String.valueOf(skuInfo.itemId),
                        "skuId", String.valueOf(skuInfo.skuId),
                });
        NBSEventTraceEngine.onClickEventExit();
    }
}
