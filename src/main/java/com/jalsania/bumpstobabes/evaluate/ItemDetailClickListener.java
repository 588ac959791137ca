/*
 * On click, opens the item detail route for the view's current SKU, wrapped in the trace engine's
 * click enter and exit calls.
 */
package com.jalsania.bumpstobabes.evaluate;

import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ItemDetailClickListener implements View.OnClickListener {
    final SendEvaluateView view;

    ItemDetailClickListener(SendEvaluateView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The array alternates keys and values, and itemId is converted because every entry must
        // be a String.
        BTRouter.startAction(view.itemImage.getContext(), "itemDetail",
                new String[]{
                        "itemId", String.valueOf(view.skuInfo.itemId),
                        "itemName", view.skuInfo.itemName,
                        "itemImage", view.skuInfo.itemImage});
        NBSEventTraceEngine.onClickEventExit();
    }
}
