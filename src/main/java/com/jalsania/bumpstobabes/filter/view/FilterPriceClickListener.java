/*
 * Forwards clicks on the price area to FilterView_.onPriceClicked, which alternates between
 * ascending and descending price order, wrapped in tracing calls.
 */
package com.jalsania.bumpstobabes.filter.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FilterPriceClickListener implements View.OnClickListener {
    final FilterView_ filterView;

    FilterPriceClickListener(final FilterView_ filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        filterView.onPriceClicked();
        NBSEventTraceEngine.onClickEventExit();
    }
}
