/*
 * Turns a tap on the compile-info row into SettingActivity_.onCompileInfoClicked, with
 * NBSEventTraceEngine enter and exit calls around it so that the click is traced.
 */
package com.jalsania.bumpstobabes.user.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CompileInfoClickListener implements View.OnClickListener {
  final SettingActivity_ activity;

  CompileInfoClickListener(SettingActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    activity.onCompileInfoClicked();
    NBSEventTraceEngine.onClickEventExit();
  }
}
