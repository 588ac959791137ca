/*
 * Relays each click to onFastButtonClicked on the passed activity, bracketed by the tracing
 * engine's enter and exit calls so that the click is recorded.
 */
package com.jalsania.bumpstobabes.xselectn.single;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FastButtonClickListener implements View.OnClickListener {
    final SingleXSelectNActivity_ activity;

    FastButtonClickListener(SingleXSelectNActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onFastButtonClicked();
        NBSEventTraceEngine.onClickEventExit();
    }
}
