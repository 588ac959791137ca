/*
 * Handles a tap on a SiftV3FilterItemView: flips its item's selected flag, shows or hides the
 * check icon to match, then passes the item to the view's select listener when one is set.
 */
package com.jalsania.bumpstobabes.filter.v3;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FilterItemClickListener implements View.OnClickListener {

    final SiftV3FilterItemView itemView;

    FilterItemClickListener(SiftV3FilterItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        itemView.item.setSelected(!itemView.item.isSelected());
        itemView.checkIcon.setVisibility(itemView.item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        if (itemView.selectListener != null) {
            itemView.selectListener.onItemSelected(itemView.item);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
