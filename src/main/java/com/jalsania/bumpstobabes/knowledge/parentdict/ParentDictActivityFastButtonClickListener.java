/*
 * Relays clicks on the fast navigate button to onFastButtonClicked of ParentDictActivity_,
 * bracketing the call with NBSEventTraceEngine enter and exit so the click is recorded as one
 * traced event.
 */
package com.jalsania.bumpstobabes.knowledge.parentdict;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ParentDictActivityFastButtonClickListener implements View.OnClickListener {
  final ParentDictActivity_ activity;

  ParentDictActivityFastButtonClickListener(ParentDictActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    activity.onFastButtonClicked();
    // Exit runs after the handler so the traced event opened above is closed.
    NBSEventTraceEngine.onClickEventExit();
  }
}
