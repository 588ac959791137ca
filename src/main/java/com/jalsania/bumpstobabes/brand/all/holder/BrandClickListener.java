/*
 * Handles taps on a brand row by routing to the brand screen, reading the brand from the holder
 * when the tap happens rather than when the listener is built.
 */
package com.jalsania.bumpstobabes.brand.all.holder;

import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BrandClickListener implements View.OnClickListener {
    final BrandViewHolder holder;

    BrandClickListener(BrandViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int brandId = holder.item.getBrand().brandId;
        // Brand id 42 becomes the key and value pair brandId, "42" in the route parameters.
        BTRouter.startAction(v.getContext(), "brand", new String[]{"brandId", String.valueOf(brandId)});
        NBSEventTraceEngine.onClickEventExit();
    }
}
