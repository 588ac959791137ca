/*
 * Opens the free-delivery add-on page for one warehouse footer, routing the action with the unit's
 * warehouse code, the text chosen in the footer, and the rounded amount still needed.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CoudanClickListener implements View.OnClickListener {
    final WarehouseFooterViewHolder owner;
    final String text;
    final String requiredPrice;

    CoudanClickListener(WarehouseFooterViewHolder owner, String text, String requiredPrice) {
        this.owner = owner;
        this.text = text;
        this.requiredPrice = requiredPrice;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // payUnit is read at tap time, so the route follows whatever unit the footer last bound.
        BTRouter.startAction(owner.itemView.getContext(), "coudanForFreeDelivery", new String[]{
            "reductionId", owner.payUnit.warehouseCode, "title", text, "freePrice", requiredPrice
        });
        NBSEventTraceEngine.onClickEventExit();
    }
}
