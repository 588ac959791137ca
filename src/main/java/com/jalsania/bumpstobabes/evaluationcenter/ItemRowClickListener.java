/*
 * On a row click, opens the item detail route with only the item id, wrapped in the trace engine's
 * click enter and exit calls.
 */
package com.jalsania.bumpstobabes.evaluationcenter;

import android.view.View;

import com.jalsania.bumpstobabes.entity.EvaluateItemSkuInfo;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ItemRowClickListener implements View.OnClickListener {

    final EvaluationItemViewHolder holder;
    final EvaluateItemSkuInfo skuInfo;

    ItemRowClickListener(EvaluationItemViewHolder holder, EvaluateItemSkuInfo skuInfo) {
        this.holder = holder;
        this.skuInfo = skuInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Unlike the evaluate screen's detail click, no name or image is passed; the trailing
        // comma adds no array element.
        BTRouter.startAction(holder.itemView.getContext(),
                "itemDetail",
                new String[]{
                        "itemId", String.valueOf(skuInfo.itemId),
                });
        NBSEventTraceEngine.onClickEventExit();
    }
}
