/*
 * Turns a tap on the update row into SettingActivity_.onCheckUpdateClick, with NBSEventTraceEngine
 * enter and exit calls around it so that the click is traced.
 */
package com.jalsania.bumpstobabes.user.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CheckUpdateClickListener implements View.OnClickListener {
  final SettingActivity_ activity;

  CheckUpdateClickListener(SettingActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    activity.onCheckUpdateClick();
    NBSEventTraceEngine.onClickEventExit();
  }
}
