/*
 * Forwards a click on the completion page's button to the owning fragment's onCompletedClick,
 * wrapped between the trace engine's click enter and exit calls.
 */
package com.jalsania.bumpstobabes.user.forgetpassword;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CompletedClickListener implements View.OnClickListener {

    final ForgetPasswordCompletedFragment_ owner;

    CompletedClickListener(ForgetPasswordCompletedFragment_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view_) {
        NBSEventTraceEngine.onClickEventEnter(view_,this);
        owner.onCompletedClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
