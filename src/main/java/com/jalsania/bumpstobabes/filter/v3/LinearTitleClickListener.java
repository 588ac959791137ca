/*
 * Opens or closes a filter list when its title is tapped, choosing by the container's current
 * height: 0 animates open to the list's expandedHeight, and anything else animates closed.
 */
package com.jalsania.bumpstobabes.filter.v3;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class LinearTitleClickListener implements View.OnClickListener {

    final SiftV3FilterLinearView linearView;

    LinearTitleClickListener(SiftV3FilterLinearView linearView) {
        this.linearView = linearView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Skipped while an animation runs, since only then is the title's flag true.
        if (!linearView.titleView.isExpanded()) {
            if (linearView.itemContainer.getHeight() == 0) {
                linearView.titleView.expand(linearView.itemContainer, linearView.expandedHeight);
            } else {
                linearView.titleView.collapse(linearView.itemContainer);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
