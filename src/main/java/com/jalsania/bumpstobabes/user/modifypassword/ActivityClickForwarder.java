/*
 * Hands every click to ModifyPasswordActivity_.onClick, with the trace engine's enter and exit
 * calls around it so the click is recorded around the handler.
 */
package com.jalsania.bumpstobabes.user.modifypassword;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ActivityClickForwarder implements View.OnClickListener {
    final ModifyPasswordActivity_ activity;

    ActivityClickForwarder(final ModifyPasswordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final android.view.View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The activity decides what the click does from the view's id; this class only relays it.
        activity.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
