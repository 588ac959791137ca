/*
 * Forwards a click to CollectBrandActivity_'s onClickNetError, which shows the list view again and
 * reloads the brands, between the trace enter and exit calls.
 */
package com.jalsania.bumpstobabes.user.collectbrand;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NetErrorRetryListener implements View.OnClickListener {
    final CollectBrandActivity_ activity;

    NetErrorRetryListener(CollectBrandActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onClickNetError();
        NBSEventTraceEngine.onClickEventExit();
    }
}
