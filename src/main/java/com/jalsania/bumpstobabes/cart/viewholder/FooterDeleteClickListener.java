/*
 * Forwards a tap on the footer's delete text to the holder's confirmDelete, which asks before
 * removing the selected items.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FooterDeleteClickListener implements View.OnClickListener {
    final WarehouseFooterViewHolder owner;

    FooterDeleteClickListener(WarehouseFooterViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.confirmDelete();
        NBSEventTraceEngine.onClickEventExit();
    }
}
