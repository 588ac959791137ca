/*
 * Turns a tap on the logout view into SettingActivity_.onLogoutClick, with NBSEventTraceEngine
 * enter and exit calls around it so that the click is traced.
 */
package com.jalsania.bumpstobabes.user.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class LogoutClickListener implements View.OnClickListener {
  final SettingActivity_ activity;

  LogoutClickListener(SettingActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    activity.onLogoutClick();
    NBSEventTraceEngine.onClickEventExit();
  }
}
