/*
 * Runs the activity's onCopyClick when the copy control is tapped, with NBSEventTraceEngine enter
 * and exit calls around the call.
 */
package com.jalsania.bumpstobabes.user.ordertracking;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CopyClickListener implements android.view.View.OnClickListener {
  final OrderTrackingActivity_ activity;

  CopyClickListener(OrderTrackingActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View viewArg) {
    NBSEventTraceEngine.onClickEventEnter(viewArg, this);
    activity.onCopyClick ();
    NBSEventTraceEngine.onClickEventExit();
  }
}
