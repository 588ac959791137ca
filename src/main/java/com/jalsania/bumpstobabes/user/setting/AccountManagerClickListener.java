/*
 * Turns a tap on the account row into SettingActivity_.onAccountManagerClick, with
 * NBSEventTraceEngine enter and exit calls around it so that the click is traced.
 */
package com.jalsania.bumpstobabes.user.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AccountManagerClickListener implements View.OnClickListener {
  final SettingActivity_ activity;

  AccountManagerClickListener(SettingActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    activity.onAccountManagerClick();
    NBSEventTraceEngine.onClickEventExit();
  }
}
