/*
 * Forwards clicks on the service-center option to OptionMenuView_.onServiceCenterClick.
 */
package com.jalsania.bumpstobabes.user.usercenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OptionMenuServiceCenterClickListener implements View.OnClickListener {

  private final OptionMenuView_ owner;

  OptionMenuServiceCenterClickListener(OptionMenuView_ owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    // The NBSEventTraceEngine enter and exit calls wrap the owner call, so the click is traced
    // around its handling.
    NBSEventTraceEngine.onClickEventEnter(view, this);
    owner.onServiceCenterClick();
    NBSEventTraceEngine.onClickEventExit();
  }
}
