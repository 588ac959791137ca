/*
 * Forwards clicks on the return-goods entry to OrderInfoView_.onReturnGoodsClick.
 */
package com.jalsania.bumpstobabes.user.usercenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderInfoReturnGoodsClickListener implements View.OnClickListener {

  private final OrderInfoView_ owner;

  OrderInfoReturnGoodsClickListener(OrderInfoView_ owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    // The NBSEventTraceEngine enter and exit calls wrap the owner call, so the click is traced for
    // its whole handling.
    NBSEventTraceEngine.onClickEventEnter(view, this);
    owner.onReturnGoodsClick();
    NBSEventTraceEngine.onClickEventExit();
  }
}
