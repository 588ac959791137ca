/*
 * Forwards clicks on the filter button to FilterView_.onFilterButtonClicked, which notifies the
 * view's listener. Tracing enter and exit calls wrap the forwarding.
 */
package com.jalsania.bumpstobabes.filter.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FilterButtonClickListener implements View.OnClickListener {
    final FilterView_ filterView;

    FilterButtonClickListener(final FilterView_ filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        filterView.onFilterButtonClicked();
        NBSEventTraceEngine.onClickEventExit();
    }
}
