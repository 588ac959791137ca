/*
 * Passes a view click on to AccountManageActivity_.onClick, with an NBSEventTraceEngine enter call
 * before it and an exit call after it, so that the tap is traced.
 */
package com.jalsania.bumpstobabes.user.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AccountManageOnClickListener implements View.OnClickListener {
  final AccountManageActivity_ activity;

  AccountManageOnClickListener(AccountManageActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    activity.onClick(view);
    NBSEventTraceEngine.onClickEventExit();
  }
}
