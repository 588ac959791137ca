/*
 * Click handler for the quick-register link that forwards the click to the login fragment's
 * delegate path, with NBSEventTraceEngine enter and exit calls around the call.
 */
package com.jalsania.bumpstobabes.user.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class QuickRegisterClickListener
    implements View.OnClickListener
{

    final LoginFragment_ fragment;

    QuickRegisterClickListener(LoginFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onQuickRegisterClick();
        NBSEventTraceEngine.onClickEventExit();
    }

}
