/*
 * Click handler that calls ItemWebDetailView_.scrollToTop between NBSEventTraceEngine enter and
 * exit calls, even though the class name speaks of a reload.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ItemWebDetailReloadClickListener implements View.OnClickListener{
    final ItemWebDetailView_ webDetailView;

    ItemWebDetailReloadClickListener(ItemWebDetailView_ webDetailView) {
        this.webDetailView = webDetailView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Scrolling is the only action taken here.
        this.webDetailView.scrollToTop();
        NBSEventTraceEngine.onClickEventExit();
    }
}
