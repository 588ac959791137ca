/*
 * Sends clicks on the title's right button to BabyInfoActivity_'s onTitleRightClick, which
 * confirms the nickname or submits a new baby depending on the screen, wrapped in the trace
 * engine's enter and exit calls.
 */
package com.jalsania.bumpstobabes.user.babyroom;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TitleRightClickListener implements View.OnClickListener {
  final BabyInfoActivity_ activity;

  TitleRightClickListener(BabyInfoActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    activity.onTitleRightClick();
    NBSEventTraceEngine.onClickEventExit();
  }
}
