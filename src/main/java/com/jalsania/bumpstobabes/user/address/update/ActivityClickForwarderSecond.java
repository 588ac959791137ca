/*
 * Another bracketed forwarder: the trace engine is told a click began,
 * UpdateAddressActivity_.onClick handles the view, and the trace engine is then told the click
 * ended.
 */
package com.jalsania.bumpstobabes.user.address.update;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ActivityClickForwarderSecond implements View.OnClickListener {
    final UpdateAddressActivity_ activity;

    ActivityClickForwarderSecond(UpdateAddressActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
