/*
 * Retries the tracking query after a failure when the error layout is tapped. It hides the error
 * layout and asks for data again with the loading dialog shown.
 */
package com.jalsania.bumpstobabes.user.ordertracking;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NetErrorClickListener implements android.view.View.OnClickListener {
  final OrderTrackingActivity activity;

  NetErrorClickListener(OrderTrackingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View viewArg) {
    NBSEventTraceEngine.onClickEventEnter(viewArg, this);
    // The layout is hidden before the request so that a later failure shows it again through
    // onQueryFail.
    activity.mLayoutNetError.setVisibility(View.GONE);
    activity.getDataFromServer(true);
    NBSEventTraceEngine.onClickEventExit();
  }
}
