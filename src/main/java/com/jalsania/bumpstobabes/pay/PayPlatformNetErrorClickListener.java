/*
 * Forwards clicks on the network-error view to PayPlatformFragment_.onClick, wrapped in the event
 * trace engine's enter and exit calls so the engine records the click.
 */
package com.jalsania.bumpstobabes.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PayPlatformNetErrorClickListener implements View.OnClickListener {

  final PayPlatformFragment_ fragment;

  PayPlatformNetErrorClickListener(PayPlatformFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    fragment.onClick(view);
    NBSEventTraceEngine.onClickEventExit();
  }
}
