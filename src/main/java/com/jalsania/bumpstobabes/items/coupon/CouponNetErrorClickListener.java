/*
 * Handles a tap on the network-error view by calling the activity's retry, onNetErrorClicked. The
 * call is wrapped between the trace engine's click-enter and click-exit events.
 */
package com.jalsania.bumpstobabes.items.coupon;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CouponNetErrorClickListener implements View.OnClickListener {
    final CouponItemsActivity_ mActivity;

    CouponNetErrorClickListener(CouponItemsActivity_ activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        mActivity.onNetErrorClicked();
        NBSEventTraceEngine.onClickEventExit();
    }
}
