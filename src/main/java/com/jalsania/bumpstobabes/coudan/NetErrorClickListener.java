/*
 * Forwards a click to the fragment's onNetErrorClicked, with the call placed between the trace
 * engine's click enter and exit hooks.
 */
package com.jalsania.bumpstobabes.coudan;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NetErrorClickListener implements View.OnClickListener {
    final CoudanFragment_ fragment;

    NetErrorClickListener(CoudanFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onNetErrorClicked();
        NBSEventTraceEngine.onClickEventExit();
    }
}
