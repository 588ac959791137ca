/*
 * Closes the order tracking screen when the back control is tapped, calling backClick inside
 * NBSEventTraceEngine trace events.
 */
package com.jalsania.bumpstobabes.user.ordertracking;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BackClickListener implements android.view.View.OnClickListener {
  final OrderTrackingActivity_ activity;

  BackClickListener(OrderTrackingActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View viewArg) {
    NBSEventTraceEngine.onClickEventEnter(viewArg, this);
    activity.backClick ();
    NBSEventTraceEngine.onClickEventExit();
  }
}
