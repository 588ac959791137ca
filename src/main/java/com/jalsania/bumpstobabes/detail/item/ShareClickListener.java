/*
 * Forwards a click on its view to the activity's onShareClick handler, with the event trace
 * engine's enter hook called before the handler and its exit hook called after.
 */
package com.jalsania.bumpstobabes.detail.item;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final ItemDetailActivity_ activity;

    ShareClickListener(ItemDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onShareClick();
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
