/*
 * Sends a refund-check click on an order item to the item view's openRefundPage. The clicked view
 * is not passed on, and NBSEventTraceEngine enter and exit calls wrap the call.
 */
package com.jalsania.bumpstobabes.user.ordermanage.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ItemCheckRefundClickListener implements android.view.View.OnClickListener {
  final OrderListItemView_ itemView;

  ItemCheckRefundClickListener(OrderListItemView_ itemView) {
    this.itemView = itemView;
  }

  @Override
  public void onClick(View viewArg) {
    NBSEventTraceEngine.onClickEventEnter(viewArg, this);
    itemView.openRefundPage ();
    NBSEventTraceEngine.onClickEventExit();
  }
}
