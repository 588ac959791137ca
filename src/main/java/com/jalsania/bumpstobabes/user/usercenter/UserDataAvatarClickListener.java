package com.jalsania.bumpstobabes.user.usercenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Passes the clicked view, not the data view, to onMenuClick, which the nickname listener also
 * uses.
 */
class UserDataAvatarClickListener
        implements View.OnClickListener {
    final UserDataView_ userDataView;

    UserDataAvatarClickListener(UserDataView_ dataView) {
        this.userDataView = dataView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.userDataView.onMenuClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
