/*
 * Click handler for the back control that forwards every click to the activity's onBackClicked,
 * with NBSEventTraceEngine enter and exit calls around it so the click is traced.
 */
package com.jalsania.bumpstobabes.user.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BackClickListener
    implements View.OnClickListener
{

    final LoginActivity_ activity;

    BackClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onBackClicked();
        NBSEventTraceEngine.onClickEventExit();
    }

}
