/*
 * Passes view clicks to SettingActivity_.onClick, with NBSEventTraceEngine enter and exit calls
 * around the call so that each click is traced.
 */
package com.jalsania.bumpstobabes.user.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SettingClickDelegate implements View.OnClickListener {
  final SettingActivity_ activity;

  SettingClickDelegate(SettingActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    activity.onClick(view);
    NBSEventTraceEngine.onClickEventExit();
  }
}
