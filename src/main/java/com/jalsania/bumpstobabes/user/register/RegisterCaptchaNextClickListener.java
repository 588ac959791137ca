/*
 * Forwards a press of the captcha fragment's Next button to RegisterCaptchaFragment_.onNextClick.
 * Click trace enter and exit calls bracket the forwarded call, so the tracing engine records the
 * event around it.
 */
package com.jalsania.bumpstobabes.user.register;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RegisterCaptchaNextClickListener implements View.OnClickListener {
    final RegisterCaptchaFragment_ fragment;

    RegisterCaptchaNextClickListener(RegisterCaptchaFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onNextClick();
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
