/*
 * Turns a tap on the language row into SettingActivity_.onSwitchLanguage, with NBSEventTraceEngine
 * enter and exit calls around it so that the click is traced.
 */
package com.jalsania.bumpstobabes.user.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SwitchLanguageClickListener implements View.OnClickListener {
  final SettingActivity_ activity;

  SwitchLanguageClickListener(SettingActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    activity.onSwitchLanguage();
    NBSEventTraceEngine.onClickEventExit();
  }
}
