/*
 * Calls the activity's onClickReceiverTime on a click, dropping the view, inside
 * NBSEventTraceEngine enter and exit calls so the click is traced across the handler.
 */
package com.jalsania.bumpstobabes.settlement;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ReceiverTimeClickListener implements View.OnClickListener {

    final SettlementActivity_ activity;

    ReceiverTimeClickListener(SettlementActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onClickReceiverTime();
        NBSEventTraceEngine.onClickEventExit();
    }
}
