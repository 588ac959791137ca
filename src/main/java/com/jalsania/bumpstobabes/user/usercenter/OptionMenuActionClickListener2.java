package com.jalsania.bumpstobabes.user.usercenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Calls onInviteClick; the clicked view is passed only to the trace engine, not the owner.
 */
class OptionMenuActionClickListener2 implements View.OnClickListener {

  private final OptionMenuView_ owner;

  OptionMenuActionClickListener2(OptionMenuView_ owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    owner.onInviteClick();
    NBSEventTraceEngine.onClickEventExit();
  }
}
