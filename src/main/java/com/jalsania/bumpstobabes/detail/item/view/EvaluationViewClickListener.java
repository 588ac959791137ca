/*
 * Click handler that opens evaluation detail through
 * ItemDetailEvaluationView_.openEvaluationDetail, with NBSEventTraceEngine enter and exit calls
 * around each click.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class EvaluationViewClickListener implements View.OnClickListener {
    final ItemDetailEvaluationView_ evaluationView;

    EvaluationViewClickListener(ItemDetailEvaluationView_ evaluationView) {
        this.evaluationView = evaluationView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // EvaluationViewSecondClickListener makes the same call, so both clickable views lead to
        // the same detail.
        this.evaluationView.openEvaluationDetail();
        NBSEventTraceEngine.onClickEventExit();
    }
}
