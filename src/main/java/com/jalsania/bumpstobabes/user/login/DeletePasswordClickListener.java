/*
 * Click handler for the password clear icon that tells the login fragment to empty the password
 * field, with NBSEventTraceEngine enter and exit calls around the call.
 */
package com.jalsania.bumpstobabes.user.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DeletePasswordClickListener
    implements View.OnClickListener
{

    final LoginFragment_ fragment;

    DeletePasswordClickListener(LoginFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onImageViewDeletePasswordClicked();
        NBSEventTraceEngine.onClickEventExit();
    }

}
