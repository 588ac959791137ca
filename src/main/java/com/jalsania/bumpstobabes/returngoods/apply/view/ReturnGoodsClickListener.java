/*
 * Forwards a click on the return text to the SKU view's onReturnClick, placing the call between
 * NBSEventTraceEngine enter and exit calls so the handler runs inside the traced event.
 */
package com.jalsania.bumpstobabes.returngoods.apply.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * click listener.
 */
class ReturnGoodsClickListener implements View.OnClickListener {
    final ApplySKUInfoView_ skuInfoView;

    ReturnGoodsClickListener(ApplySKUInfoView_ skuInfoView) {
        this.skuInfoView = skuInfoView;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        skuInfoView.onReturnClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
