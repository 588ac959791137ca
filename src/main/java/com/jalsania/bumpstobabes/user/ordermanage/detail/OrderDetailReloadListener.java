/*
 * Click handler that forwards each click to view.copyOrderId(). The call sits between the trace
 * engine's enter and exit calls, so the click is recorded around the copy.
 */
package com.jalsania.bumpstobabes.user.ordermanage.detail;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderDetailReloadListener implements View.OnClickListener {

    final OrderDetailView_ view;

    OrderDetailReloadListener(OrderDetailView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        view.copyOrderId();
        NBSEventTraceEngine.onClickEventExit();
    }
}
