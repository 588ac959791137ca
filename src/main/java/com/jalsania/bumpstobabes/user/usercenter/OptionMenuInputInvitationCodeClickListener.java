/*
 * Forwards clicks on the invitation-code option to OptionMenuView_.onInputInvitationCodeClick.
 */
package com.jalsania.bumpstobabes.user.usercenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OptionMenuInputInvitationCodeClickListener implements View.OnClickListener {

  private final OptionMenuView_ owner;

  OptionMenuInputInvitationCodeClickListener(OptionMenuView_ owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    // The NBSEventTraceEngine enter and exit calls wrap the owner call, so the click is traced for
    // its whole handling.
    NBSEventTraceEngine.onClickEventEnter(view, this);
    owner.onInputInvitationCodeClick();
    NBSEventTraceEngine.onClickEventExit();
  }
}
