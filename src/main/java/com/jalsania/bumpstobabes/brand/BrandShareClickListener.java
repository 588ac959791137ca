package com.jalsania.bumpstobabes.brand;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Calls the activity's onShareClick, with NBSEventTraceEngine enter and exit calls recording the
 * click.
 */
class BrandShareClickListener implements View.OnClickListener {
    final BrandDetailActivity_ activity;

    BrandShareClickListener(BrandDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onShareClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
