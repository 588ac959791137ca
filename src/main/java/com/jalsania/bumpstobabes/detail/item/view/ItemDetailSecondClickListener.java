/*
 * Click handler that calls ItemDetailView_.onParameterClick between NBSEventTraceEngine enter and
 * exit calls.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ItemDetailSecondClickListener implements View.OnClickListener{
    final ItemDetailView_ detailView;

    ItemDetailSecondClickListener(ItemDetailView_ detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The clicked view is used only for tracing, so all views sharing this listener get the
        // same parameter handling.
        this.detailView.onParameterClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
