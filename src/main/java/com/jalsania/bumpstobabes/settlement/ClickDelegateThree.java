/*
 * Same as ClickDelegateOne: forwards the clicked view to the activity's shared onClick, wrapped in
 * NBSEventTraceEngine enter and exit calls for click tracing.
 */
package com.jalsania.bumpstobabes.settlement;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ClickDelegateThree implements View.OnClickListener {

    final SettlementActivity_ activity;

    ClickDelegateThree(SettlementActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
