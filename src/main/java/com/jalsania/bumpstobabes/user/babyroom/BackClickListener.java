/*
 * Routes a view click to the activity's onBackPressed between the trace engine's enter and exit
 * calls, so the view behaves like the back key, including any override such as BabyInfoActivity's
 * discard prompt.
 */
package com.jalsania.bumpstobabes.user.babyroom;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BackClickListener implements View.OnClickListener {
  final Activity activity;

  BackClickListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    activity.onBackPressed();
    NBSEventTraceEngine.onClickEventExit();
  }
}
