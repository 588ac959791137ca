/*
 * Forwards a click on the captcha page's Next button to the page's onNextClick, between
 * NBSEventTraceEngine's enter and exit calls so the click is traced.
 */
package com.jalsania.bumpstobabes.user.binding;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Sends the captcha page's code on.
 */
class BindingCaptchaNextClickListener implements View.OnClickListener {

    final BindingCaptchaFragment_ owner;

    BindingCaptchaNextClickListener(BindingCaptchaFragment_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        owner.onNextClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
