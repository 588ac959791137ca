/*
 * Same forwarding as the other click forwarders here: UpdateAddressActivity_.onClick receives the
 * clicked view between NBSEventTraceEngine's enter and exit calls for this listener.
 */
package com.jalsania.bumpstobabes.user.address.update;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ActivityClickForwarderThird implements View.OnClickListener {
    final UpdateAddressActivity_ activity;

    ActivityClickForwarderThird(UpdateAddressActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
