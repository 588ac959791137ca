/*
 * Forwards a cancel-button click to the fragment's onCancelClick, which finishes the hosting
 * activity, between the tracing engine's enter and exit calls.
 */
package com.jalsania.bumpstobabes.update.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CancelClickListener
    implements android.view.View.OnClickListener
{

    final UpdateFragment_ fragment;

    CancelClickListener(UpdateFragment_ fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onCancelClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
