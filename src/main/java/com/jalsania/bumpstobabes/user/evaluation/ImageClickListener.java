/*
 * Opens the "images_details" route with all of the evaluation's picture URLs and the index of the
 * tapped image, between NBSEventTraceEngine click-tracing calls.
 */
package com.jalsania.bumpstobabes.user.evaluation;

import android.os.Bundle;
import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ImageClickListener implements View.OnClickListener{
    final EvaluationView view;
    final int position;
    ImageClickListener(EvaluationView view,int position){
        this.view = view;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Bundle bundle = new Bundle();
        // The evaluation is read from the view at tap time, so the pictures sent are those of the
        // evaluation the row shows now.
        bundle.putStringArray("urls", ((EvaluationView) view).evaluation.pictures);
        bundle.putInt("position", position);
        BTRouter.startAction(view.getContext(), "images_details", bundle);
        NBSEventTraceEngine.onClickEventExit();
    }
}
