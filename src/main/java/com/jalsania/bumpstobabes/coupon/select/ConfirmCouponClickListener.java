/*
 * Serves both the confirm and the back buttons. Each tap calls CouponSelectActivity.confirm, which
 * returns the choice and finishes, between the trace engine's enter and exit calls.
 */
package com.jalsania.bumpstobabes.coupon.select;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ConfirmCouponClickListener implements View.OnClickListener {

    private final CouponSelectActivity activity;

    ConfirmCouponClickListener(CouponSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.confirm();
        NBSEventTraceEngine.onClickEventExit();
    }
}
