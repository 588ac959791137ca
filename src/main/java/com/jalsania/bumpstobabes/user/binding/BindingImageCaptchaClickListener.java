/*
 * Forwards a click on the password page's image captcha to the page's onImageCaptchaClick, between
 * NBSEventTraceEngine's enter and exit calls so the click is traced.
 */
package com.jalsania.bumpstobabes.user.binding;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Loads a new image captcha.
 */
class BindingImageCaptchaClickListener implements View.OnClickListener {

    final BindingPasswordFragment_ owner;

    BindingImageCaptchaClickListener(BindingPasswordFragment_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        owner.onImageCaptchaClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
