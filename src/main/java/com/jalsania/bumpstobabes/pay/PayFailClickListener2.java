/*
 * Click listener that passes each click to PayFailFragment_.onClick, with the event trace engine's
 * enter call before it and its exit call after it.
 */
package com.jalsania.bumpstobabes.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PayFailClickListener2 implements View.OnClickListener {

  final PayFailFragment_ fragment;

  PayFailClickListener2(PayFailFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    fragment.onClick(view);
    NBSEventTraceEngine.onClickEventExit();
  }
}
