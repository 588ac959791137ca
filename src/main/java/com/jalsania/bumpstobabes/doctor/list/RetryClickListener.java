/*
 * Click listener that forwards a tap to the held activity's onNetErrorClicked, between the trace
 * engine's enter and exit calls.
 */
package com.jalsania.bumpstobabes.doctor.list;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RetryClickListener implements View.OnClickListener {
    final DoctorListActivity_ activity;

    RetryClickListener(DoctorListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onNetErrorClicked();
        NBSEventTraceEngine.onClickEventExit();
    }
}
