/*
 * Sends a click on its view to the activity's onBackClick, between the event trace engine's enter
 * and exit calls, which record the click around the handler.
 */
package com.jalsania.bumpstobabes.detail.item;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ItemDetailActivity_ activity;

    BackClickListener(ItemDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onBackClick();
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
