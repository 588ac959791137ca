/*
 * Click listener on the empty-content layout. It reruns a first-page refresh with the loading
 * dialog, between the tracing engine's enter and exit calls.
 */
package com.jalsania.bumpstobabes.xselectn.single;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ReloadClickListener implements View.OnClickListener {
    final SingleXSelectNActivity activity;

    ReloadClickListener(SingleXSelectNActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.mPresenter.load(true, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
