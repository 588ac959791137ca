/*
 * Treats a click on any view as a back press on the owning SiftActivity_. The call is wrapped in
 * NBSEventTraceEngine enter and exit hooks so the click is traced.
 */
package com.jalsania.bumpstobabes.filter.v2;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BackClickListener implements View.OnClickListener {
    final SiftActivity_ activity;

    BackClickListener(SiftActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit must stay paired around the work so the trace engine sees one complete
        // click event.
        NBSEventTraceEngine.onClickEventEnter(v,this);
        activity.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
