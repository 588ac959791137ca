/*
 * Click handler that calls the fragment's onSendClick, wrapped in NBSEventTraceEngine enter and
 * exit calls for event tracing.
 */
package com.jalsania.bumpstobabes.evaluate;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SendClickListener implements View.OnClickListener {
    final SendEvaluateFragment_ fragment;

    SendClickListener(SendEvaluateFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.onSendClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
