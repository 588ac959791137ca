/*
 * Forwards a click on the captcha fragment's resend control to
 * RegisterCaptchaFragment_.onResendClick. Click trace enter and exit calls bracket the forwarded
 * call, so the tracing engine records the event around it.
 */
package com.jalsania.bumpstobabes.user.register;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RegisterCaptchaResendClickListener implements View.OnClickListener {
    final RegisterCaptchaFragment_ fragment;

    RegisterCaptchaResendClickListener(RegisterCaptchaFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onResendClick();
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
