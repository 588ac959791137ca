/*
 * Hands every click to ModifyPasswordActivity_.onClick, with the trace engine's enter and exit
 * calls around it so the click is recorded around the handler.
 */
package com.jalsania.bumpstobabes.user.modifypassword;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ActivityClickBridge implements View.OnClickListener {
    final ModifyPasswordActivity_ activity;

    ActivityClickBridge(final ModifyPasswordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final android.view.View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // All dispatch by view id happens in the activity; this class keeps no logic of its own.
        activity.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
