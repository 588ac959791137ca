/*
 * Passes each view click on to the held AccountManageActivity_'s onClick, between
 * NBSEventTraceEngine enter and exit calls so that the click is traced.
 */
package com.jalsania.bumpstobabes.user.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AccountManageClickListener implements View.OnClickListener {
  final AccountManageActivity_ activity;

  AccountManageClickListener(AccountManageActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    activity.onClick(view);
    NBSEventTraceEngine.onClickEventExit();
  }
}
