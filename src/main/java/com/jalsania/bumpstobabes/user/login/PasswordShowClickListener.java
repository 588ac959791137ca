/*
 * Click handler for the show-password toggle that passes the clicked view to the login fragment,
 * which flips its selected state, with NBSEventTraceEngine enter and exit calls around it.
 */
package com.jalsania.bumpstobabes.user.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PasswordShowClickListener
    implements View.OnClickListener
{

    final LoginFragment_ fragment;

    PasswordShowClickListener(LoginFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onPasswordShowClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }

}
