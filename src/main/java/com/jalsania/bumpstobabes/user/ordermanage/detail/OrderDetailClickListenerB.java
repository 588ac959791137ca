/*
 * Forwards a view click to the activity's common handleClick method, between the event-trace enter
 * and exit calls.
 */
package com.jalsania.bumpstobabes.user.ordermanage.detail;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderDetailClickListenerB implements View.OnClickListener {
    final OrderDetailAcitivty_ activity;

    OrderDetailClickListenerB(OrderDetailAcitivty_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Which control was tapped is decided inside handleClick from this view.
        activity.handleClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
