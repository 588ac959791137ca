/*
 * Click handler for the back button that closes the coupon screen through the activity's
 * onButtonBackClick. The call is wrapped between the trace engine's click-enter and click-exit
 * events.
 */
package com.jalsania.bumpstobabes.items.coupon;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CouponBackClickListener implements View.OnClickListener {
    final CouponItemsActivity_ mActivity;

    CouponBackClickListener(CouponItemsActivity_ activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        mActivity.onButtonBackClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
