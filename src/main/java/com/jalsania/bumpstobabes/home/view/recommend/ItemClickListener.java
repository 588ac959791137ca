/*
 * Opens the item detail screen for the tile it holds when clicked, bracketing the call with
 * tracing enter and exit calls.
 */
package com.jalsania.bumpstobabes.home.view.recommend;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ItemClickListener
        implements View.OnClickListener {
    
    private final HomeNewProductItemView_ itemView;

    ItemClickListener(HomeNewProductItemView_  itemView) {
        this.itemView = itemView;
    }

    public void onClick(View viewById) {
        NBSEventTraceEngine.onClickEventEnter(viewById,this);
        itemView.startItemDetail();
        NBSEventTraceEngine.onClickEventExit();
    }
}
