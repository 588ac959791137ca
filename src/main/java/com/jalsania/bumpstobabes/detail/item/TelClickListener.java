/*
 * Forwards a click on its view to the activity's onTelClicked handler, with the event trace
 * engine's enter call made before the handler and its exit call after it returns.
 */
package com.jalsania.bumpstobabes.detail.item;

import android.view.View;

class TelClickListener implements View.OnClickListener {
    final ItemDetailActivity_ activity;

    TelClickListener(ItemDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onTelClicked();
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
