/*
 * Forwards a click on the password page's OK button to the owning fragment's onOKClick, wrapped
 * between the trace engine's click enter and exit calls.
 */
package com.jalsania.bumpstobabes.user.forgetpassword;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PasswordOkClickListener implements View.OnClickListener {

    final ForgetPasswordPasswordFragment_ owner;

    PasswordOkClickListener(ForgetPasswordPasswordFragment_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view_) {
        NBSEventTraceEngine.onClickEventEnter(view_,this);
        owner.onOKClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
