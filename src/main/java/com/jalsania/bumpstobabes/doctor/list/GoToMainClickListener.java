/*
 * Click listener that forwards a tap to the held activity's onGoToMainPageViewClicked, between the
 * trace engine's enter and exit calls.
 */
package com.jalsania.bumpstobabes.doctor.list;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GoToMainClickListener implements View.OnClickListener {
    final DoctorListActivity_ activity;

    GoToMainClickListener(DoctorListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onGoToMainPageViewClicked();
        NBSEventTraceEngine.onClickEventExit();
    }
}
