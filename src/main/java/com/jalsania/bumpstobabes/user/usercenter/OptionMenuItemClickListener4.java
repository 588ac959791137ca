/*
 * Forwards a click to OptionMenuView_.onItemClick, passing the clicked view along.
 */
package com.jalsania.bumpstobabes.user.usercenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OptionMenuItemClickListener4 implements View.OnClickListener {

  private final OptionMenuView_ owner;

  OptionMenuItemClickListener4(OptionMenuView_ owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    // Passing the view lets the single owner handler serve several menu entries; the trace calls
    // wrap it.
    NBSEventTraceEngine.onClickEventEnter(view, this);
    owner.onItemClick(view);
    NBSEventTraceEngine.onClickEventExit();
  }
}
