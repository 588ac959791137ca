/*
 * Click listener that calls onCategoryClick on the KnowledgeSiftFilterView_ it was built with,
 * with the call placed between NBSEventTraceEngine's click enter and exit calls for tracing.
 */
package com.jalsania.bumpstobabes.home.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class KnowledgeSiftFilterCategoryClickListener implements View.OnClickListener {

    final KnowledgeSiftFilterView_ filterView;

    KnowledgeSiftFilterCategoryClickListener(KnowledgeSiftFilterView_ filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        filterView.onCategoryClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
