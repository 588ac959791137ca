/*
 * Forwards a click on the registration activity's back control to RegisterActivity_.onBackClick.
 * Click trace enter and exit calls bracket the call, so the tracing engine records the event
 * around it.
 */
package com.jalsania.bumpstobabes.user.register;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RegisterBackClickListener implements View.OnClickListener {
    final RegisterActivity_ activity;

    RegisterBackClickListener(RegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onBackClick();
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
