/*
 * Handles a tap on one label cell of a SiftV3FilterGridView: flips the cell's selected state,
 * copies that state onto the item, then has the grid update its selected list and title summary.
 */
package com.jalsania.bumpstobabes.filter.v3;

import android.view.View;

import com.jalsania.bumpstobabes.filter.item.FilterItem;
import com.jalsania.bumpstobabes.filter.item.LabelFilterItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GridItemClickListener implements View.OnClickListener {

    final SiftV3FilterGridView gridView;
    final FilterItem item;

    GridItemClickListener(SiftV3FilterGridView gridView, FilterItem item) {
        this.gridView = gridView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        v.setSelected(!v.isSelected());
        ((LabelFilterItem) item).setSelected(v.isSelected());
        // item must be a LabelFilterItem or the casts throw.
        gridView.updateSelection((LabelFilterItem) item);
        NBSEventTraceEngine.onClickEventExit();
    }
}
