/*
 * Passes a view click to the activity's onBackPressed. NBSEventTraceEngine enter and exit calls
 * wrap it so the click is traced.
 */
package com.jalsania.bumpstobabes.launcher;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BackClickListener implements View.OnClickListener {
    final LauncherOperationActivity_ activity;

    BackClickListener(LauncherOperationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
