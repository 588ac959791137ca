/*
 * Click handler bound to one OrderDetailView_. Each click is bracketed by the trace engine's enter
 * call before the forwarded view call and its exit call after it.
 */
package com.jalsania.bumpstobabes.user.ordermanage.detail;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Forwards the click to view.openCustomerService().
 */
class OrderDetailRetryListener implements View.OnClickListener {

    final OrderDetailView_ view;

    OrderDetailRetryListener(OrderDetailView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        view.openCustomerService();
        NBSEventTraceEngine.onClickEventExit();
    }
}
