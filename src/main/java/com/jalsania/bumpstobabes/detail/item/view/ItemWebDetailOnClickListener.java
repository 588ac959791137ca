/*
 * Click handler that calls ItemWebDetailView_.retry between NBSEventTraceEngine enter and exit
 * calls.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ItemWebDetailOnClickListener implements View.OnClickListener{
    final ItemWebDetailView_ webDetailView;

    ItemWebDetailOnClickListener(ItemWebDetailView_ webDetailView) {
        this.webDetailView = webDetailView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The clicked view is ignored, so every view using this listener triggers the same retry.
        this.webDetailView.retry();
        NBSEventTraceEngine.onClickEventExit();
    }
}
