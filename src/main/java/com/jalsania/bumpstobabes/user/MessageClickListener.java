/*
 * Forwards clicks on the message icon to the fragment's onMessageClick, which opens the message
 * center, wrapped in the trace engine's enter and exit calls.
 */
package com.jalsania.bumpstobabes.user;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MessageClickListener implements View.OnClickListener {
    final UserFragment_ fragment;

    MessageClickListener(UserFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.onMessageClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
