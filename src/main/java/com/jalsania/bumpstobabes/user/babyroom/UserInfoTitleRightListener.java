/*
 * Forwards a click on the title bar's right-hand text to the activity's onTitleRightClick, between
 * NBSEventTraceEngine's enter and exit calls so the click is traced.
 */
package com.jalsania.bumpstobabes.user.babyroom;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class UserInfoTitleRightListener implements View.OnClickListener {
    final UserInfoActivity_ activity;

    UserInfoTitleRightListener(UserInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onTitleRightClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
