/*
 * Forwards clicks on the invite-friends option to OptionMenuView_.onInviteClick.
 */
package com.jalsania.bumpstobabes.user.usercenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OptionMenuInviteFriendsClickListener implements View.OnClickListener {

  private final OptionMenuView_ owner;

  OptionMenuInviteFriendsClickListener(OptionMenuView_ owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    // The NBSEventTraceEngine enter and exit calls wrap the owner call, so the click is traced
    // around its handling.
    NBSEventTraceEngine.onClickEventEnter(view, this);
    owner.onInviteClick();
    NBSEventTraceEngine.onClickEventExit();
  }
}
