/*
 * Forwards each click on its view to UpdateAddressActivity_.onClick, wrapped between the trace
 * engine's enter and exit calls so the click is recorded as one traced event.
 */
package com.jalsania.bumpstobabes.user.address.update;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ActivityClickForwarder implements View.OnClickListener {
    final UpdateAddressActivity_ activity;

    ActivityClickForwarder(UpdateAddressActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
