/*
 * Forwards a click to onSeeCouponsButtonClick of the completed-registration fragment. Click trace
 * enter and exit calls bracket the forwarded call, so the tracing engine records the event around
 * it.
 */
package com.jalsania.bumpstobabes.user.register;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CouponsClickListener implements View.OnClickListener {
    final RegisterCompletedFragment_ fragment;

    CouponsClickListener(RegisterCompletedFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onSeeCouponsButtonClick();
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
