/*
 * Click handler for the captcha image that asks the login fragment to reload the captcha, with
 * NBSEventTraceEngine enter and exit calls around the forwarded call.
 */
package com.jalsania.bumpstobabes.user.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CaptchaRefreshClickListener
    implements View.OnClickListener
{

    final LoginFragment_ fragment;

    CaptchaRefreshClickListener(LoginFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onButtonCaptchaClick();
        NBSEventTraceEngine.onClickEventExit();
    }

}
