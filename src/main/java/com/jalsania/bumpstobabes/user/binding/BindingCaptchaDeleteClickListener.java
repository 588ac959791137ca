/*
 * Forwards a click on the captcha page's delete icon to the page's onImageViewDeleteClicked,
 * between NBSEventTraceEngine's enter and exit calls so the click is traced.
 */
package com.jalsania.bumpstobabes.user.binding;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Clears the captcha field.
 */
class BindingCaptchaDeleteClickListener implements View.OnClickListener {

    final BindingCaptchaFragment_ owner;

    BindingCaptchaDeleteClickListener(BindingCaptchaFragment_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        owner.onImageViewDeleteClicked();
        NBSEventTraceEngine.onClickEventExit();
    }
}
