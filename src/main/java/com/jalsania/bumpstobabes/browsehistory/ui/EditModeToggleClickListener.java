/*
 * Forwards a click to the fragment's onEditModeSwitcherClick, wrapped in the trace engine's enter
 * and exit calls so the handler is traced as one event.
 */
package com.jalsania.bumpstobabes.browsehistory.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/* package */
class EditModeToggleClickListener implements View.OnClickListener {

  final BrowseHistoryFragment_ fragment;

  EditModeToggleClickListener(BrowseHistoryFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    fragment.onEditModeSwitcherClick();
    NBSEventTraceEngine.onClickEventExit();
  }
}
