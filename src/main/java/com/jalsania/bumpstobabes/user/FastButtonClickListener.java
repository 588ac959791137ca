/*
 * Forwards clicks on the user center's fast-navigate button to the fragment's onFastButtonClicked,
 * wrapped in the trace engine's enter and exit calls.
 */
package com.jalsania.bumpstobabes.user;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FastButtonClickListener implements View.OnClickListener {
    final UserFragment_ fragment;

    FastButtonClickListener(UserFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.onFastButtonClicked();
        NBSEventTraceEngine.onClickEventExit();
    }
}
