/*
 * Forwards a tap on the image captcha to the owning fragment's onImageCaptchaClick, wrapped
 * between the trace engine's click enter and exit calls.
 */
package com.jalsania.bumpstobabes.user.forgetpassword;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ImageCaptchaClickListener implements View.OnClickListener {

    final ForgetPasswordPasswordFragment_ owner;

    ImageCaptchaClickListener(ForgetPasswordPasswordFragment_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view_) {
        NBSEventTraceEngine.onClickEventEnter(view_,this);
        owner.onImageCaptchaClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
