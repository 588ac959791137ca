/*
 * Holds an EvaluationCenterActivity_ and forwards error-view clicks to onNetErrorViewClicked,
 * which reloads the list.
 */
package com.jalsania.bumpstobabes.evaluationcenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RetryClickListener implements View.OnClickListener {

    final EvaluationCenterActivity_ activity;

    RetryClickListener(EvaluationCenterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onNetErrorViewClicked();
        NBSEventTraceEngine.onClickEventExit();
    }
}
