/*
 * Forwards clicks to PayFailFragment_.onClick, between the event trace engine's enter and exit
 * calls, so the engine records the click around the fragment's own handling.
 */
package com.jalsania.bumpstobabes.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PayFailClickListener implements View.OnClickListener {

  final PayFailFragment_ fragment;

  PayFailClickListener(PayFailFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    fragment.onClick(view);
    NBSEventTraceEngine.onClickEventExit();
  }
}
