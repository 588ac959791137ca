/*
 * Click handler for the network error view that calls the fragment's onNetErrorClick between
 * NBSEventTraceEngine enter and exit, so the tap is traced.
 */
package com.jalsania.bumpstobabes.evaluate;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NetErrorClickListener implements View.OnClickListener {
    final SendEvaluateFragment_ fragment;

    NetErrorClickListener(SendEvaluateFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.onNetErrorClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
