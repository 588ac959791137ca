/*
 * Forwards a click on the image captcha of the password step to
 * RegisterPasswordFragment_.onImageCaptchaClick, which reloads the captcha image. Click trace
 * enter and exit calls wrap the forwarded call.
 */
package com.jalsania.bumpstobabes.user.register;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PasswordImageCaptchaClickListener implements View.OnClickListener {
    final RegisterPasswordFragment_ fragment;

    PasswordImageCaptchaClickListener(RegisterPasswordFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onImageCaptchaClick();
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
