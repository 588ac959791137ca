/*
 * Forwards a click on the completed fragment's finish control to
 * RegisterCompletedFragment_.onCompletedClick. Click trace enter and exit calls bracket the
 * forwarded call, so the tracing engine records the event around it.
 */
package com.jalsania.bumpstobabes.user.register;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RegisterCompletedClickListener implements View.OnClickListener {
    final RegisterCompletedFragment_ fragment;

    RegisterCompletedClickListener(RegisterCompletedFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onCompletedClick();
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
