/*
 * Forwards a tap on the password page's OK button to the fragment's onOKClick. The trace engine's
 * enter and exit calls bracket the handler so the click is recorded around it.
 */
package com.jalsania.bumpstobabes.user.binding;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Sends the password page's password on.
 */
class BindingPasswordOkClickListener implements View.OnClickListener {

    final BindingPasswordFragment_ owner;

    BindingPasswordOkClickListener(BindingPasswordFragment_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        owner.onOKClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
