/*
 * Opens the item detail page for the history entry bound to a holder when its view is tapped,
 * passing the item id as a string route parameter.
 */
package com.jalsania.bumpstobabes.browsehistory.detail;

import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ItemClickListener implements View.OnClickListener {
    final BrowseHistoryViewHolder holder;

    ItemClickListener(BrowseHistoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Reads holder.item at click time, so the id sent is whatever the holder is bound to at
        // that moment.
        BTRouter.startAction(holder.itemView.getContext(), "itemDetail", new String[]{"itemId", "" + holder.item.item.itemId});
        NBSEventTraceEngine.onClickEventExit();
    }
}
