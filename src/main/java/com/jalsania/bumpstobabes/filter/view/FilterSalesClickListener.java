/*
 * Forwards clicks on the sales area to FilterView_.onSalesClicked, which selects descending sales
 * order. Tracing enter and exit calls wrap the forwarding.
 */
package com.jalsania.bumpstobabes.filter.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FilterSalesClickListener implements View.OnClickListener {
    final FilterView_ filterView;

    FilterSalesClickListener(final FilterView_ filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        filterView.onSalesClicked();
        NBSEventTraceEngine.onClickEventExit();
    }
}
