/*
 * Click handler that calls ItemDetailView_.onSelectionClick between NBSEventTraceEngine enter and
 * exit calls.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ItemDetailBasicClickListener implements View.OnClickListener{
    final ItemDetailView_ detailView;

    ItemDetailBasicClickListener(ItemDetailView_ detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The clicked view is not consulted, so every view wired to this listener triggers the
        // same selection handling.
        detailView.onSelectionClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
