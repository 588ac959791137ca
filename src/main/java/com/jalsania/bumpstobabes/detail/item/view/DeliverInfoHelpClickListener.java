package com.jalsania.bumpstobabes.detail.item.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * The help icon of the delivery row hands the SKU's delivery info to the view's listener, which
 * explains the tax.
 */
class DeliverInfoHelpClickListener implements View.OnClickListener {

    final DeliverInfoView_ view;

    DeliverInfoHelpClickListener(DeliverInfoView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        view.notifyDeliverInfoListener();
        NBSEventTraceEngine.onClickEventExit();
    }
}
