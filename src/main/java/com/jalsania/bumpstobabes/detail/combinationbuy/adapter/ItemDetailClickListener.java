package com.jalsania.bumpstobabes.detail.combinationbuy.adapter;

import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ItemDetailClickListener implements View.OnClickListener {

    final ItemViewHolder holder;

    ItemDetailClickListener(ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This listener is attached only after entry is set, so entry is non-null here. The item
        // id goes straight into the route query.
        BTRouter.startActionWithBumpsUrl(holder.itemView.getContext(), "bumps://itemDetail?itemId=" + holder.entry.item.itemId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
