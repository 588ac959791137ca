/*
 * Delivers the footer share click to the footer view's onActionClick, passing the view that was
 * tapped. The call is wrapped in paired NBSEventTraceEngine enter and exit trace calls.
 */
package com.jalsania.bumpstobabes.user.ordermanage.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FooterShareClickListener implements android.view.View.OnClickListener {
  final OrderListFooterView_ footerView;

  FooterShareClickListener(OrderListFooterView_ footerView) {
    this.footerView = footerView;
  }

  @Override
  public void onClick(View viewArg) {
    NBSEventTraceEngine.onClickEventEnter(viewArg, this);
    footerView.onActionClick (viewArg);
    NBSEventTraceEngine.onClickEventExit();
  }
}
