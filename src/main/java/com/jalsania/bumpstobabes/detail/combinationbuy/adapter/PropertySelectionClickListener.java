/*
 * Forwards a tap on an item row's spec button to the row's PropertySelectionListener, passing that
 * row's SKU property. It does nothing when the holder has no listener or no bound entry yet.
 */
package com.jalsania.bumpstobabes.detail.combinationbuy.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PropertySelectionClickListener implements View.OnClickListener {

    final ItemViewHolder holder;

    PropertySelectionClickListener(ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (holder.headerHolder != null && holder.entry != null) {
            holder.headerHolder
                    .onPropertySelectionClicked(
                            holder.entry.getSkuProperty());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
