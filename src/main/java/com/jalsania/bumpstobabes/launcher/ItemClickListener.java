/*
 * Handles a tap on a launcher page: it opens home, then the page's own action, closes the launcher
 * and records the click.
 */
package com.jalsania.bumpstobabes.launcher;

import android.app.Activity;
import android.view.View;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.statistics.AdStatistics;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ItemClickListener implements View.OnClickListener {
    final LauncherOperationItemView itemView;

    ItemClickListener(LauncherOperationItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        BTRouter.startAction(itemView.getContext(), "home");
        BTRouter.startActionWithBumpsUrl(itemView.getContext(), itemView.content.actionWithRefParamsAndParams(null));
        ((Activity) itemView.getContext()).finish();
        // Click statistics are sent after finish(), using only the item view's context and its
        // content.
        AdStatistics.trackClick(itemView.getContext(), "", itemView.content, null);
        Analytics.onEvent(itemView.getContext(), "10013");
        NBSEventTraceEngine.onClickEventExit();
    }
}
