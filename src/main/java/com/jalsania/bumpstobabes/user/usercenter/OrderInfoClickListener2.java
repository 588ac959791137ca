/*
 * Forwards an order-type click to OrderInfoView_.onOrderTypeClick along with the clicked view.
 */
package com.jalsania.bumpstobabes.user.usercenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderInfoClickListener2 implements View.OnClickListener {

  private final OrderInfoView_ owner;

  OrderInfoClickListener2(OrderInfoView_ owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    // The view is passed through so one handler serves each order type; the trace calls wrap it.
    NBSEventTraceEngine.onClickEventEnter(view, this);
    owner.onOrderTypeClick(view);
    NBSEventTraceEngine.onClickEventExit();
  }
}
