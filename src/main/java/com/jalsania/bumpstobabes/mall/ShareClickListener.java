/*
 * Click handler tied to one SpecialMallActivity_ from construction. A tap runs onShareClick()
 * between NBSEventTraceEngine's enter and exit hooks, and the exit hook is reached only after that
 * call returns.
 */
package com.jalsania.bumpstobabes.mall;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Calls onShareClick() on the activity when clicked.
 */
class ShareClickListener implements View.OnClickListener {

    final SpecialMallActivity_ activity;

    ShareClickListener(SpecialMallActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onShareClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
