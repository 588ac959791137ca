/*
 * Click listener that calls resetSort on the HomeSiftFilterView_ it was built with, with the call
 * placed between NBSEventTraceEngine's click enter and exit calls for tracing.
 */
package com.jalsania.bumpstobabes.home.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class HomeSiftFilterTitleClickListener implements View.OnClickListener {

    final HomeSiftFilterView_ filterView;

    HomeSiftFilterTitleClickListener(HomeSiftFilterView_ filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        filterView.resetSort();
        NBSEventTraceEngine.onClickEventExit();
    }
}
