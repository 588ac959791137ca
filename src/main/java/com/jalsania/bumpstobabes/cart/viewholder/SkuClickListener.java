package com.jalsania.bumpstobabes.cart.viewholder;

import android.view.View;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SkuClickListener implements View.OnClickListener{

    SkuHolder holder;

    SkuClickListener(SkuHolder holder){
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Taps are ignored in edit mode. The exit call still runs so the trace stays paired.
        if(holder.editing){
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Opens item detail for the first SKU. itemPrice is the yuan price times 100, rounded to
        // whole fen and turned into a string; for example, 12.5 yuan gives 1250.
        BTRouter.startAction(v.getContext(), "itemDetail",
                "itemId", String.valueOf(holder.item.cartSkus.get(0).itemId),
                "itemName", holder.item.cartSkus.get(0).name,
                "itemPrice", "" + Math.round(holder.item.cartSkus.get(0).sellingPriceYuan * 100),
                "itemImage", holder.item.cartSkus.get(0).imageUrl);
        Analytics.onEvent(v.getContext(), "15002");
        NBSEventTraceEngine.onClickEventExit();
    }
}
