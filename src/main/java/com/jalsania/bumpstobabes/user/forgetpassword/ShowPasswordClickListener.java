/*
 * Forwards a tap on the show-password icon, passing the tapped view along, to
 * onShowPasswordClicked, wrapped between the trace engine's click enter and exit calls.
 */
package com.jalsania.bumpstobabes.user.forgetpassword;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ShowPasswordClickListener implements View.OnClickListener {

    final ForgetPasswordPasswordFragment_ owner;

    ShowPasswordClickListener(ForgetPasswordPasswordFragment_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view_) {
        NBSEventTraceEngine.onClickEventEnter(view_,this);
        owner.onShowPasswordClicked(view_);
        NBSEventTraceEngine.onClickEventExit();
    }
}
