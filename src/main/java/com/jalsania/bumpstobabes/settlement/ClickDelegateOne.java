/*
 * Sends a click, with its view, to the activity's shared onClick handler, bracketed by
 * NBSEventTraceEngine enter and exit calls; ClickDelegateTwo and ClickDelegateThree do exactly the
 * same.
 */
package com.jalsania.bumpstobabes.settlement;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ClickDelegateOne implements View.OnClickListener {

    final SettlementActivity_ activity;

    ClickDelegateOne(SettlementActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
