/*
 * Handles taps on the network-error view by calling onNetErrorClick, which reloads the first page
 * with the loading dialog. The call is wrapped in the trace engine's enter and exit hooks.
 */
package com.jalsania.bumpstobabes.browsehistory.detail;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RetryClickListener implements View.OnClickListener {
    final ItemBrowseHistoryActivity_ activity;
    RetryClickListener(ItemBrowseHistoryActivity_ browseHistoryActivity_) {
        activity = browseHistoryActivity_;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onNetErrorClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
