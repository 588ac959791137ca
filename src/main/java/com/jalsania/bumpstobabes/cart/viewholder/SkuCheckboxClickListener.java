/*
 * Handles a tap on a normal SKU row's checkbox. It flips the checkbox, copies the new state into
 * the bound item and asks the cart manager to reload. The new SkuRefreshCallback it passes
 * captures that item, so a failed reload can undo the change.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.view.View;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.cart.CartManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SkuCheckboxClickListener implements View.OnClickListener{

    SkuHolder holder;

    SkuCheckboxClickListener(SkuHolder holder){
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The image flips even when no item is bound; in that case only the analytics event
        // follows.
        holder.checkbox.setSelected(!holder.checkbox.isSelected());
        if (holder.item != null){
            holder.item.selected = holder.checkbox.isSelected();
            holder.refreshCallback = new SkuRefreshCallback(holder);
            CartManager.getInstance().reloadCart(holder.refreshCallback);
        }
        Analytics.onEvent(v.getContext(), "15000");
        NBSEventTraceEngine.onClickEventExit();
    }
}
