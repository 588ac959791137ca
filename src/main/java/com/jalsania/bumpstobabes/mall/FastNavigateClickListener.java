/*
 * Click handler tied to one SpecialMallActivity_ from construction. A tap runs
 * onFastNavigateButtonClicked() between NBSEventTraceEngine's enter and exit hooks, and the exit
 * hook is reached only once that call returns.
 */
package com.jalsania.bumpstobabes.mall;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Calls onFastNavigateButtonClicked() on the activity when clicked.
 */
class FastNavigateClickListener implements View.OnClickListener {

    final SpecialMallActivity_ activity;

    FastNavigateClickListener(SpecialMallActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onFastNavigateButtonClicked();
        NBSEventTraceEngine.onClickEventExit();
    }
}
