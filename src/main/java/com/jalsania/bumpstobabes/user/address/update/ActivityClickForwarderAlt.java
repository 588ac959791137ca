/*
 * Behaves the same as ActivityClickForwarder: each click goes to UpdateAddressActivity_.onClick,
 * bracketed by NBSEventTraceEngine enter and exit calls so the trace covers the activity's
 * handling.
 */
package com.jalsania.bumpstobabes.user.address.update;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ActivityClickForwarderAlt implements View.OnClickListener {
    final UpdateAddressActivity_ activity;

    ActivityClickForwarderAlt(UpdateAddressActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
