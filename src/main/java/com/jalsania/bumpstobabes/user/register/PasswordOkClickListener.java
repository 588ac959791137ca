/*
 * Forwards a press of the password step's OK button to onOKClick. That method submits the
 * password, plus the captcha text when its row is shown. Click trace enter and exit calls bracket
 * it.
 */
package com.jalsania.bumpstobabes.user.register;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PasswordOkClickListener implements View.OnClickListener {
    final RegisterPasswordFragment_ fragment;

    PasswordOkClickListener(RegisterPasswordFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onOKClick();
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
