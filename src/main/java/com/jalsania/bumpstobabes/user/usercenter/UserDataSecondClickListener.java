package com.jalsania.bumpstobabes.user.usercenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Forwards clicks to requireLogin on the data view, inside trace enter and exit calls.
 */
class UserDataSecondClickListener
        implements View.OnClickListener {
    final UserDataView_ userDataView;

    UserDataSecondClickListener(UserDataView_ dataView) {
        this.userDataView = dataView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.userDataView.requireLogin();
        NBSEventTraceEngine.onClickEventExit();
    }
}
