/*
 * Closes the screen on a back click by calling the activity's onBackClick, between the trace
 * engine's click enter and exit hooks.
 */
package com.jalsania.bumpstobabes.xselectn.multi;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BackClickListener implements android.view.View.OnClickListener {
    final MultiXSelectNActivity_ activity;

    BackClickListener(MultiXSelectNActivity_ multiXSelectNActivity) {
        activity = multiXSelectNActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onBackClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
