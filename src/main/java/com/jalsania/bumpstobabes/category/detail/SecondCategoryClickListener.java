/*
 * Handles taps on a second-level cell's promo image. If the holder's current operating has
 * contents, it records an ad click for the first entry and routes to that entry's action URL;
 * otherwise the tap does nothing. The NBSEventTraceEngine enter and exit calls bracket the handler
 * for click tracing and must stay paired.
 */
package com.jalsania.bumpstobabes.category.detail;

import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.statistics.AdStatistics;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SecondCategoryClickListener implements View.OnClickListener {
    final SecondCategoryHolder holder;

    SecondCategoryClickListener(SecondCategoryHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Uses the same check SecondCategoryHolder.bind uses to show the image, so only a visible
        // image leads anywhere.
        if (holder.operating != null && holder.operating.contents != null && !holder.operating.contents.isEmpty()) {
            AdStatistics.trackClick(holder.itemView.getContext(), "", holder.operating.contents.get(0), null);
            BTRouter.startActionWithBumpsUrl(holder.itemView.getContext(), holder.operating.contents.get(0).action);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
