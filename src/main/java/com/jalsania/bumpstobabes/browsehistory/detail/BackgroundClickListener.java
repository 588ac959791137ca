/*
 * Handles taps on the browse-history background by calling onBackgroundClick, which finishes the
 * screen with its slide-out animation. The call is wrapped in the trace engine's enter and exit
 * hooks.
 */
package com.jalsania.bumpstobabes.browsehistory.detail;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BackgroundClickListener implements View.OnClickListener {
    final ItemBrowseHistoryActivity_ activity;
    BackgroundClickListener(ItemBrowseHistoryActivity_ browseHistoryActivity_) {
        activity = browseHistoryActivity_;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onBackgroundClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
