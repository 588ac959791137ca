/*
 * Click handler that passes a tap to MyEvaluationActivity_.onImageViewBack, between
 * NBSEventTraceEngine enter and exit calls that trace the click.
 */
package com.jalsania.bumpstobabes.user.evaluation;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BackClickListener implements View.OnClickListener{
    final MyEvaluationActivity_ activity;
    BackClickListener(MyEvaluationActivity_ activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onImageViewBack();
        NBSEventTraceEngine.onClickEventExit();
    }
}
