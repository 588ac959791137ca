/*
 * Forwards each click to the tab view's dispatchSelect, wrapped between the tracing engine's enter
 * and exit calls so that the click is recorded around the dispatch.
 */
package com.jalsania.bumpstobabes.xselectn.multi;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MultiTabClickListener implements View.OnClickListener {

    final MultiXSelectNTabView_ tabView;

    MultiTabClickListener(MultiXSelectNTabView_ tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        tabView.dispatchSelect();
        NBSEventTraceEngine.onClickEventExit();
    }
}
