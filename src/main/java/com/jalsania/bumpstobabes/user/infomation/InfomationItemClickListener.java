/*
 * Sends every click on a row of the information page to UserInfomationFragment.onItemClick, with
 * the trace engine's enter and exit calls around it so the click is traced from start to end.
 */
package com.jalsania.bumpstobabes.user.infomation;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Hands a tapped row of the information page to its fragment.
 */
class InfomationItemClickListener implements View.OnClickListener {

    final UserInfomationFragment fragment;

    InfomationItemClickListener(UserInfomationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onItemClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
