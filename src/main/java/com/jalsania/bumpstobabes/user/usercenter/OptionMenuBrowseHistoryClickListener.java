/*
 * Forwards clicks on the browse-history option to OptionMenuView_.onBrowseHistoryClick.
 */
package com.jalsania.bumpstobabes.user.usercenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OptionMenuBrowseHistoryClickListener implements View.OnClickListener {

  private final OptionMenuView_ owner;

  OptionMenuBrowseHistoryClickListener(OptionMenuView_ owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    // The NBSEventTraceEngine enter and exit calls bracket the owner call, so the click is traced
    // around its handling.
    NBSEventTraceEngine.onClickEventEnter(view, this);
    owner.onBrowseHistoryClick();
    NBSEventTraceEngine.onClickEventExit();
  }
}
