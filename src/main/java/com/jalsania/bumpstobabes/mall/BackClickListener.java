/*
 * Click handler tied to the SpecialMallActivity_ given at construction. Each tap runs
 * onBackPressed() between NBSEventTraceEngine's enter and exit hooks, and the exit hook is reached
 * only after that call returns.
 */
package com.jalsania.bumpstobabes.mall;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Calls onBackPressed() on the activity when clicked.
 */
class BackClickListener implements View.OnClickListener {

    final SpecialMallActivity_ activity;

    BackClickListener(SpecialMallActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
