/*
 * Forwards a click on the show-password control to the password fragment. It passes the clicked
 * view itself, because that view's selected state decides whether the password is shown. Trace
 * calls wrap it.
 */
package com.jalsania.bumpstobabes.user.register;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PasswordShowClickListener implements View.OnClickListener {
    final RegisterPasswordFragment_ fragment;

    PasswordShowClickListener(RegisterPasswordFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onShowPasswordClicked(view);
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
