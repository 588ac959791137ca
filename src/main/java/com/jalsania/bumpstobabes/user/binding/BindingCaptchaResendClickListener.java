/*
 * Forwards a click on the captcha page's resend text to the page's onResendClick, between
 * NBSEventTraceEngine's enter and exit calls so the click is traced.
 */
package com.jalsania.bumpstobabes.user.binding;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Asks for a new SMS captcha.
 */
class BindingCaptchaResendClickListener implements View.OnClickListener {

    final BindingCaptchaFragment_ owner;

    BindingCaptchaResendClickListener(BindingCaptchaFragment_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        owner.onResendClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
