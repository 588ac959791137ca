package com.jalsania.bumpstobabes.user.usercenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Forwards clicks to openUserInfo on the data view, inside trace enter and exit calls.
 */
class UserDataFirstClickListener
        implements View.OnClickListener {
    final UserDataView_ userDataView;

    UserDataFirstClickListener(UserDataView_ dataView) {
        this.userDataView = dataView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.userDataView.openUserInfo();
        NBSEventTraceEngine.onClickEventExit();
    }
}
