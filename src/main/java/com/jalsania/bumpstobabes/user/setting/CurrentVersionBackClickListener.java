/*
 * Sends a tap on the version screen's back view to CurrentVersionActivity_.handleBackClick, with
 * NBSEventTraceEngine enter and exit calls around it so that the click is traced.
 */
package com.jalsania.bumpstobabes.user.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CurrentVersionBackClickListener implements View.OnClickListener {
  final CurrentVersionActivity_ activity;

  CurrentVersionBackClickListener(CurrentVersionActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    activity.handleBackClick();
    NBSEventTraceEngine.onClickEventExit();
  }
}
