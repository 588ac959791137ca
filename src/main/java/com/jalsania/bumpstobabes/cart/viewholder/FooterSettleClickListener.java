/*
 * Handles a tap on the footer's settle text: if checkBuyLimits finds no selected item over its
 * purchase limit the order is generated, otherwise the over-limit dialog is built in the list's
 * parent.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FooterSettleClickListener implements View.OnClickListener {
    final WarehouseFooterViewHolder owner;
    final ViewGroup parent;

    FooterSettleClickListener(WarehouseFooterViewHolder owner, ViewGroup parent) {
        this.owner = owner;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        if (owner.checkBuyLimits()) {
            owner.generateOrder();
        } else {
            owner.showOverBuyLimitDialog(parent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
