/*
 * Forwards a click on the check text to the SKU view's onApplyClick, placing the call between
 * NBSEventTraceEngine enter and exit calls so the handler runs inside the traced event.
 */
package com.jalsania.bumpstobabes.returngoods.apply.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * click listener.
 */
class ApplyClickListener implements View.OnClickListener {
    final ApplySKUInfoView_ skuInfoView;

    ApplyClickListener(final ApplySKUInfoView_ skuInfoView) {
        this.skuInfoView = skuInfoView;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        skuInfoView.onApplyClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
