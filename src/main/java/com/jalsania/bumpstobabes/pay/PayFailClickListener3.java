/*
 * Passes a view click to PayFailFragment_.onClick, placing that call between the event trace
 * engine's click enter and exit calls.
 */
package com.jalsania.bumpstobabes.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PayFailClickListener3 implements View.OnClickListener {

  final PayFailFragment_ fragment;

  PayFailClickListener3(PayFailFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    fragment.onClick(view);
    NBSEventTraceEngine.onClickEventExit();
  }
}
