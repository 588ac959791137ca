/*
 * Handles a tap on a warehouse header's check-all box by flipping the box, applying the new state
 * to every item of the header's pay unit, and reloading the cart with a callback tied to that
 * unit.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.view.View;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.cart.CartManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CheckAllClickListener implements View.OnClickListener {
    final WarehouseHeaderViewHolder owner;

    CheckAllClickListener(WarehouseHeaderViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Before the first bind there is no unit, so nothing is toggled, but the analytics event
        // below still fires.
        if (null != owner.payUnit) {
            owner.checkBox.setSelected(!owner.checkBox.isSelected());
            owner.payUnit.changeAllSelectedState(owner.checkBox.isSelected());
            // Built after the toggle from the current unit, so a failed reload reverts exactly
            // this click.
            owner.refreshListener = new WarehouseRefreshCallback(owner);
            CartManager.getInstance().reloadCart(owner.refreshListener);
        }
        Analytics.onEvent(v.getContext(),"15000");
        NBSEventTraceEngine.onClickEventExit();
    }
}
