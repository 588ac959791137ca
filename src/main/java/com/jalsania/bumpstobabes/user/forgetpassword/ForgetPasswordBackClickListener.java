/*
 * Forwards a click on the back control to the owning activity's onBackClick, wrapped between the
 * trace engine's click enter and exit calls, so the tap is traced.
 */
package com.jalsania.bumpstobabes.user.forgetpassword;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ForgetPasswordBackClickListener implements View.OnClickListener {

    final ForgetPasswordActivity_ owner;

    ForgetPasswordBackClickListener(ForgetPasswordActivity_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view_) {
        NBSEventTraceEngine.onClickEventEnter(view_,this);
        owner.onBackClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
