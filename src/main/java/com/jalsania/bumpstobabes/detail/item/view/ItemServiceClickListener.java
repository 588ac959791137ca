/*
 * Click handler that calls ItemServiceView_.openServiceInfo between NBSEventTraceEngine enter and
 * exit calls.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ItemServiceClickListener implements View.OnClickListener{
    final ItemServiceView_ serviceView;

    ItemServiceClickListener(ItemServiceView_ serviceView) {
        this.serviceView = serviceView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // ItemServiceSecondClickListener calls openExchangeInfo on the same view instead, so the
        // two listeners are not interchangeable.
        this.serviceView.openServiceInfo();
        NBSEventTraceEngine.onClickEventExit();
    }
}
