/*
 * Forwards a click on the captcha page's resend control to the owning fragment's onResendClick,
 * wrapped between the trace engine's click enter and exit calls.
 */
package com.jalsania.bumpstobabes.user.forgetpassword;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CaptchaResendClickListener implements View.OnClickListener {

    final ForgetPasswordCaptchaFragment_ owner;

    CaptchaResendClickListener(ForgetPasswordCaptchaFragment_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view_) {
        NBSEventTraceEngine.onClickEventEnter(view_,this);
        owner.onResendClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
