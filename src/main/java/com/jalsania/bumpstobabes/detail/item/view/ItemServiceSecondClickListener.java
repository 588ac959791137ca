/*
 * Click handler that calls ItemServiceView_.openExchangeInfo between NBSEventTraceEngine enter and
 * exit calls.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ItemServiceSecondClickListener implements View.OnClickListener{
    final ItemServiceView_ serviceView;

    ItemServiceSecondClickListener(ItemServiceView_ serviceView) {
        this.serviceView = serviceView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This differs from ItemServiceClickListener, which calls openServiceInfo on the same
        // view.
        this.serviceView.openExchangeInfo();
        NBSEventTraceEngine.onClickEventExit();
    }
}
