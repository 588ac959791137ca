/*
 * Click handler that calls ItemDetailEvaluationView_.openEvaluationDetail between
 * NBSEventTraceEngine enter and exit calls, giving a second view the same action.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class EvaluationViewSecondClickListener implements View.OnClickListener {
    final ItemDetailEvaluationView_ evaluationView;

    EvaluationViewSecondClickListener(ItemDetailEvaluationView_ evaluationView) {
        this.evaluationView = evaluationView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This is the same call EvaluationViewClickListener makes.
        this.evaluationView.openEvaluationDetail();
        NBSEventTraceEngine.onClickEventExit();
    }
}
