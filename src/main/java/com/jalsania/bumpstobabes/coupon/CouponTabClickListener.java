/*
 * Switches the coupon list to the tab index it was built with. Each tap calls
 * CouponListFragment.showTab between the trace engine's enter and exit calls.
 */
package com.jalsania.bumpstobabes.coupon;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CouponTabClickListener implements View.OnClickListener {

    private final CouponListFragment fragment;
    private final int tab;

    CouponTabClickListener(CouponListFragment fragment, int tab) {
        this.fragment = fragment;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.showTab(tab);
        NBSEventTraceEngine.onClickEventExit();
    }
}
