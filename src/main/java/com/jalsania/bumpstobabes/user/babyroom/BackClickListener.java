package com.jalsania.bumpstobabes.user.babyroom;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BackClickListener implements View.OnClickListener {
  final BabyInfoActivity_ activity;

  BackClickListener(BabyInfoActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    // Uses onBackPressed so the title back button gets the same back-stack and discard checks.
    activity.onBackPressed();
    NBSEventTraceEngine.onClickEventExit();
  }
}
