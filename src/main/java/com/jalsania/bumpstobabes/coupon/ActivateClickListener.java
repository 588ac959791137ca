/*
 * Forwards a tap on the activate button to CouponListFragment.activate. The call sits between the
 * trace engine's enter and exit calls, so the click is recorded as one event.
 */
package com.jalsania.bumpstobabes.coupon;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ActivateClickListener implements View.OnClickListener {

    private final CouponListFragment fragment;

    ActivateClickListener(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.activate();
        NBSEventTraceEngine.onClickEventExit();
    }
}
