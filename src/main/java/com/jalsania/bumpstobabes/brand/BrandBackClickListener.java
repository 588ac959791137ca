/*
 * Forwards a tap to the activity's back() method, wrapped between the NBSEventTraceEngine enter
 * and exit calls so that the click is traced.
 */
package com.jalsania.bumpstobabes.brand;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BrandBackClickListener implements View.OnClickListener {
    final BrandDetailActivity_ activity;

    BrandBackClickListener(BrandDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.back();
        NBSEventTraceEngine.onClickEventExit();
    }
}
