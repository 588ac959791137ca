/*
 * Retries a failed load by reloading the first page through the activity presenter, the same call
 * the refresh listener makes, bracketed by NBSEventTraceEngine click tracing.
 */
package com.jalsania.bumpstobabes.knowledge.parentdict;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ParentDictActivityRetryClickListener implements View.OnClickListener {
  final ParentDictActivity activity;

  ParentDictActivityRetryClickListener(ParentDictActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    activity.mPresenter.loadPage(true);
    NBSEventTraceEngine.onClickEventExit();
  }
}
