/*
 * Click handler for the sub-channel network-error view. It calls the fragment's onNetErrorClick
 * between the event trace engine's enter and exit calls.
 */
package com.jalsania.bumpstobabes.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SubChannelNetErrorClickListener implements View.OnClickListener {

    final SubChannelFragment_ fragment;

    SubChannelNetErrorClickListener(SubChannelFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.onNetErrorClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
