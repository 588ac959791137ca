/*
 * Handles clicks on the share button by calling the activity's goShare, between the click trace
 * engine's enter and exit calls so that taps are traced.
 */
package com.jalsania.bumpstobabes.doctor.main;

class ShareClickListener implements android.view.View.OnClickListener {
    final DoctorMainActivity_ activity;

    ShareClickListener(DoctorMainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.goShare();
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
