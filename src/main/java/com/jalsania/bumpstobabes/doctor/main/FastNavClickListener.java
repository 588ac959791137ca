/*
 * Forwards a click on the fast-navigate button to the activity's onFastButtonClicked, between the
 * click trace engine's enter and exit calls.
 */
package com.jalsania.bumpstobabes.doctor.main;

class FastNavClickListener implements android.view.View.OnClickListener {
    final DoctorMainActivity_ activity;

    FastNavClickListener(DoctorMainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onFastButtonClicked();
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
