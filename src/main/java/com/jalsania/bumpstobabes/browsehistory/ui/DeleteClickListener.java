/*
 * Forwards a click to the fragment's onEditModeDeleteConfirm, wrapped in the trace engine's enter
 * and exit calls so the handler is traced as one event.
 */
package com.jalsania.bumpstobabes.browsehistory.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/* package */
class DeleteClickListener implements View.OnClickListener {

  final BrowseHistoryFragment_ fragment;

  DeleteClickListener(BrowseHistoryFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    fragment.onEditModeDeleteConfirm();
    NBSEventTraceEngine.onClickEventExit();
  }
}
