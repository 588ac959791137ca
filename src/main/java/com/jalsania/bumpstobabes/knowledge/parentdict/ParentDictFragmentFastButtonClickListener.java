/*
 * Relays fast navigate button clicks to onFastButtonClicked of ParentDictFragment_, bracketed by
 * NBSEventTraceEngine enter and exit so the click is traced as one event.
 */
package com.jalsania.bumpstobabes.knowledge.parentdict;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ParentDictFragmentFastButtonClickListener implements View.OnClickListener {
  final ParentDictFragment_ fragment;

  ParentDictFragmentFastButtonClickListener(ParentDictFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    fragment.onFastButtonClicked();
    NBSEventTraceEngine.onClickEventExit();
  }
}
