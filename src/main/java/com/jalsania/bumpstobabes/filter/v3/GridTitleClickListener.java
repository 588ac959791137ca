/*
 * Opens or closes a label grid when its title is tapped: a zero-height container animates open to
 * the grid's expandedHeight, and any other height animates closed.
 */
package com.jalsania.bumpstobabes.filter.v3;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GridTitleClickListener implements View.OnClickListener {

    final SiftV3FilterGridView gridView;

    GridTitleClickListener(SiftV3FilterGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The title's flag is true only while an animation runs, so taps during an animation do
        // nothing.
        if (!gridView.titleView.isExpanded()) {
            if (gridView.itemContainer.getHeight() == 0) {
                gridView.titleView.expand(gridView.itemContainer, gridView.expandedHeight);
            } else {
                gridView.titleView.collapse(gridView.itemContainer);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
