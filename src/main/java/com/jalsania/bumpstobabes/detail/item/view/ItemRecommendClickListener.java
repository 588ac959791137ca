/*
 * Click handler that toggles the expanded state of an ItemRecommendView_ through toggleExpanded,
 * with NBSEventTraceEngine enter and exit calls around it.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ItemRecommendClickListener implements View.OnClickListener{
    final ItemRecommendView_ recommendView;

    ItemRecommendClickListener(ItemRecommendView_ recommendView) {
        this.recommendView = recommendView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each click flips the state, so a second click undoes the first.
        recommendView.toggleExpanded();
        NBSEventTraceEngine.onClickEventExit();
    }
}
