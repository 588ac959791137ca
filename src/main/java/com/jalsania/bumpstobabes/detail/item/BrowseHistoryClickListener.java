/*
 * Passes a tap on its view to the activity's onImageViewBrowseHistoryClicked handler, with the
 * event trace engine's enter call made first and its exit call made after the handler returns.
 */
package com.jalsania.bumpstobabes.detail.item;

import android.view.View;

class BrowseHistoryClickListener implements View.OnClickListener {
    final ItemDetailActivity_ activity;

    BrowseHistoryClickListener(ItemDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onImageViewBrowseHistoryClicked();
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
