/*
 * Turns a click on an item's return control into a call to the item view's requestReturn, with no
 * argument. The call is traced between NBSEventTraceEngine enter and exit events.
 */
package com.jalsania.bumpstobabes.user.ordermanage.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ItemReturnClickListener implements android.view.View.OnClickListener {
  final OrderListItemView_ itemView;

  ItemReturnClickListener(OrderListItemView_ itemView) {
    this.itemView = itemView;
  }

  @Override
  public void onClick(View viewArg) {
    NBSEventTraceEngine.onClickEventEnter(viewArg, this);
    itemView.requestReturn ();
    NBSEventTraceEngine.onClickEventExit();
  }
}
