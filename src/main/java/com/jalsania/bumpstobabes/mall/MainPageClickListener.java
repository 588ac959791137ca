/*
 * Click handler tied to one SpecialMallActivity_ from construction. A tap runs
 * onGoToMainPageClicked() between NBSEventTraceEngine's enter and exit hooks, and the exit hook is
 * reached only after that call returns.
 */
package com.jalsania.bumpstobabes.mall;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Calls onGoToMainPageClicked() on the activity when clicked.
 */
class MainPageClickListener implements View.OnClickListener {

    final SpecialMallActivity_ activity;

    MainPageClickListener(SpecialMallActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onGoToMainPageClicked();
        NBSEventTraceEngine.onClickEventExit();
    }
}
