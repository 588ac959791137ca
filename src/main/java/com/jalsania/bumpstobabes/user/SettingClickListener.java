/*
 * Forwards clicks on the settings icon to the fragment's onSettingClick, which opens the settings
 * screen, wrapped in the trace engine's enter and exit calls.
 */
package com.jalsania.bumpstobabes.user;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SettingClickListener implements View.OnClickListener {
    final UserFragment_ fragment;

    SettingClickListener(UserFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.onSettingClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
