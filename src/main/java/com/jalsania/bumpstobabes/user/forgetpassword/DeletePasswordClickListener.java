/*
 * Forwards a click on the password field's delete icon to the owning fragment's
 * onImageViewDeletePasswordClicked, wrapped between the trace engine's click enter and exit calls.
 */
package com.jalsania.bumpstobabes.user.forgetpassword;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DeletePasswordClickListener implements View.OnClickListener {

    final ForgetPasswordPasswordFragment_ owner;

    DeletePasswordClickListener(ForgetPasswordPasswordFragment_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view_) {
        NBSEventTraceEngine.onClickEventEnter(view_,this);
        owner.onImageViewDeletePasswordClicked();
        NBSEventTraceEngine.onClickEventExit();
    }
}
