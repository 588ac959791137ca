/*
 * Click listener that passes each click to the feedback activity's onClick, which acts on the view
 * id. The call is placed between the trace engine's click enter and exit calls.
 */
package com.jalsania.bumpstobabes.user.servicecenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FeedbackClickForwarder implements View.OnClickListener {

    final FeedbackActivity_ activity;

    FeedbackClickForwarder(FeedbackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
