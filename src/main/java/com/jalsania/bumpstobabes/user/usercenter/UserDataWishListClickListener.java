/*
 * Forwards wish-list clicks to UserDataView_.onMenuClick along with the clicked view.
 */
package com.jalsania.bumpstobabes.user.usercenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class UserDataWishListClickListener implements View.OnClickListener {

  private final UserDataView_ owner;

  UserDataWishListClickListener(UserDataView_ owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    // The view id picks the route in onMenuClick; the NBSEventTraceEngine calls wrap the handling.
    NBSEventTraceEngine.onClickEventEnter(view, this);
    owner.onMenuClick(view);
    NBSEventTraceEngine.onClickEventExit();
  }
}
