/*
 * Click listener that calls showSortList on the HomeSiftFilterView_ it was built with, with the
 * call placed between NBSEventTraceEngine's click enter and exit calls for tracing.
 */
package com.jalsania.bumpstobabes.home.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class HomeSiftFilterCategoryClickListener implements View.OnClickListener {

    final HomeSiftFilterView_ filterView;

    HomeSiftFilterCategoryClickListener(HomeSiftFilterView_ filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        filterView.showSortList();
        NBSEventTraceEngine.onClickEventExit();
    }
}
