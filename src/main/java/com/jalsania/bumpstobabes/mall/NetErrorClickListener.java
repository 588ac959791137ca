/*
 * Click handler tied to one SpecialMallActivity_ from construction. A tap runs
 * onNetErrorViewClicked() between NBSEventTraceEngine's enter and exit hooks, and the exit hook is
 * reached only after that call returns.
 */
package com.jalsania.bumpstobabes.mall;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Calls onNetErrorViewClicked() on the activity when clicked.
 */
class NetErrorClickListener implements View.OnClickListener {

    final SpecialMallActivity_ activity;

    NetErrorClickListener(SpecialMallActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onNetErrorViewClicked();
        NBSEventTraceEngine.onClickEventExit();
    }
}
