/*
 * Forwards clicks on the default tab to FilterView_.onDefaultClicked, which resets the sort order
 * to DEFAULT. Tracing enter and exit calls wrap the forwarding.
 */
package com.jalsania.bumpstobabes.filter.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FilterDefaultClickListener implements View.OnClickListener {
    final FilterView_ filterView;

    FilterDefaultClickListener(final FilterView_ filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        filterView.onDefaultClicked();
        NBSEventTraceEngine.onClickEventExit();
    }
}
