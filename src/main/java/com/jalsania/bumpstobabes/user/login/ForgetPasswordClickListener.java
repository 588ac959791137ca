/*
 * Click handler for the forgot-password link that forwards the click to the login fragment, with
 * NBSEventTraceEngine enter and exit calls around the forwarded call.
 */
package com.jalsania.bumpstobabes.user.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ForgetPasswordClickListener
    implements View.OnClickListener
{

    final LoginFragment_ fragment;

    ForgetPasswordClickListener(LoginFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onForgetPasswordClick();
        NBSEventTraceEngine.onClickEventExit();
    }

}
