/*
 * Click listener that calls the fragment's onClickBack rather than a general onClick. The call
 * sits between the event trace engine's enter and exit calls.
 */
package com.jalsania.bumpstobabes.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PayResultSearchingClickListener implements View.OnClickListener {

  final PayResultSearchingFragment_ fragment;

  PayResultSearchingClickListener(PayResultSearchingFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    fragment.onClickBack();
    NBSEventTraceEngine.onClickEventExit();
  }
}
