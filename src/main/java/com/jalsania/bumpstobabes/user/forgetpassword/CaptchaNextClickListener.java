/*
 * Forwards a click on the captcha page's next control to the owning fragment's onNextClick,
 * wrapped between the trace engine's click enter and exit calls.
 */
package com.jalsania.bumpstobabes.user.forgetpassword;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CaptchaNextClickListener implements View.OnClickListener {

    final ForgetPasswordCaptchaFragment_ owner;

    CaptchaNextClickListener(ForgetPasswordCaptchaFragment_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view_) {
        NBSEventTraceEngine.onClickEventEnter(view_,this);
        owner.onNextClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
