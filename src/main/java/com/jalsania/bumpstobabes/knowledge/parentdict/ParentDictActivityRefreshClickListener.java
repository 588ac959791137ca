/*
 * Makes the refresh button reload the list from the start by calling the activity presenter's
 * loadPage with refresh set to true, inside NBSEventTraceEngine click tracing.
 */
package com.jalsania.bumpstobabes.knowledge.parentdict;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ParentDictActivityRefreshClickListener implements View.OnClickListener {
  final ParentDictActivity activity;

  ParentDictActivityRefreshClickListener(ParentDictActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    activity.mPresenter.loadPage(true);
    NBSEventTraceEngine.onClickEventExit();
  }
}
