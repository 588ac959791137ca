package com.jalsania.bumpstobabes.user.usercenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Uses the same onMenuClick as the avatar listener. Only the clicked view differs between the two.
 */
class UserDataNicknameClickListener
        implements View.OnClickListener {
    final UserDataView_ userDataView;

    UserDataNicknameClickListener(UserDataView_ dataView) {
        this.userDataView = dataView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.userDataView.onMenuClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
