/*
 * Click listener that calls onFilterClick on the KnowledgeSiftFilterView_ it was built with, with
 * the call placed between NBSEventTraceEngine's click enter and exit calls for tracing.
 */
package com.jalsania.bumpstobabes.home.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class KnowledgeSiftFilterTitleClickListener implements View.OnClickListener {

    final KnowledgeSiftFilterView_ filterView;

    KnowledgeSiftFilterTitleClickListener(KnowledgeSiftFilterView_ filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        filterView.onFilterClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
