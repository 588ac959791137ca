/*
 * Handles a tap on a payment platform row. It moves the selection to the tapped platform, saves
 * that platform as JSON under the preference key "key_payment", and redraws the list.
 */
package com.jalsania.bumpstobabes.pay;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jalsania.bumpstobabes.utils.cache.prefs.UserPreferences;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PayPlatformItemClickListener implements View.OnClickListener {

  final PayPlatformChoiceAdapter.PayPlatformViewHolder viewHolder;
  final PayPlatformChoiceAdapter adapter;

  PayPlatformItemClickListener(PayPlatformChoiceAdapter.PayPlatformViewHolder viewHolder, PayPlatformChoiceAdapter adapter) {
    this.viewHolder = viewHolder;
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    // Clears the old check mark first. On the first tap there is no previous choice, so the null
    // check skips this step.
    if (adapter.selectedPlatform != null) adapter.selectedPlatform.selected = false;
    viewHolder.platform.selected = true;
    adapter.selectedPlatform = viewHolder.platform;
    String payPlatformJson = JSON.toJSONString(adapter.selectedPlatform);
    UserPreferences.getInstance().putString("key_payment", payPlatformJson);
    // Rebinds every row, so the old row and the new row both show their updated selected flags.
    adapter.notifyDataSetChanged();
    NBSEventTraceEngine.onClickEventExit();
  }
}
