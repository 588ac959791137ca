/*
 * Turns a tap on the hybrid row into SettingActivity_.onHybridClicked, with NBSEventTraceEngine
 * enter and exit calls around it so that the click is traced.
 */
package com.jalsania.bumpstobabes.user.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class HybridClickListener implements View.OnClickListener {
  final SettingActivity_ activity;

  HybridClickListener(SettingActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    activity.onHybridClicked();
    NBSEventTraceEngine.onClickEventExit();
  }
}
