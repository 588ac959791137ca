/*
 * Turns a tap on the current-version row into SettingActivity_.onCurrentVersionClick, with
 * NBSEventTraceEngine enter and exit calls around it so that the click is traced.
 */
package com.jalsania.bumpstobabes.user.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CurrentVersionClickListener implements View.OnClickListener {
  final SettingActivity_ activity;

  CurrentVersionClickListener(SettingActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    activity.onCurrentVersionClick();
    NBSEventTraceEngine.onClickEventExit();
  }
}
