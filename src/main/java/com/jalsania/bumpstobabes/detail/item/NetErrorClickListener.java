/*
 * Forwards a click on its view to the activity's onNetErrorViewClicked handler, with the event
 * trace engine's enter hook called before the handler and its exit hook called after.
 */
package com.jalsania.bumpstobabes.detail.item;

import android.view.View;

class NetErrorClickListener implements View.OnClickListener {
    final ItemDetailActivity_ activity;

    NetErrorClickListener(ItemDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onNetErrorViewClicked();
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
