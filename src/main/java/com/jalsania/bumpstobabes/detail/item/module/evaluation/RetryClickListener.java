/*
 * Calls the view's retry when the network error overlay is tapped, which hides the overlay and
 * asks the presenter to refresh.
 */
package com.jalsania.bumpstobabes.detail.item.module.evaluation;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RetryClickListener implements View.OnClickListener {
    final EvaluationView_ view;

    RetryClickListener(EvaluationView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // retry is protected, and this same-package class can call it.
        view.retry();
        NBSEventTraceEngine.onClickEventExit();
    }
}
