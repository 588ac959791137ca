/*
 * Ties a back-arrow click to the order detail screen: the click is wrapped in event-trace enter
 * and exit calls and forwards to the activity's back method.
 */
package com.jalsania.bumpstobabes.user.ordermanage.detail;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BackClickListener implements View.OnClickListener {
    final OrderDetailAcitivty_ activity;

    BackClickListener(OrderDetailAcitivty_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.back();
        NBSEventTraceEngine.onClickEventExit();
    }
}
