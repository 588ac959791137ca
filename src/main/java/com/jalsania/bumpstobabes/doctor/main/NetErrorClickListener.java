/*
 * Handles clicks on the network error view by calling the activity's onNetErrorViewClicked, which
 * hides the view and refreshes. The call sits between the click trace engine's enter and exit
 * calls.
 */
package com.jalsania.bumpstobabes.doctor.main;

class NetErrorClickListener implements android.view.View.OnClickListener {
    final DoctorMainActivity_ activity;

    NetErrorClickListener(DoctorMainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onNetErrorViewClicked();
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
