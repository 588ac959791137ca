/*
 * Passes clicks on the mall tab to the tab view's onTabClick, which picks the fragment by the
 * clicked view's id. The trace calls bracket the handoff.
 */
package com.jalsania.bumpstobabes.bonus;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MallTabClickListener implements View.OnClickListener {
    final BonusPointTabView_ tabView;

    MallTabClickListener(BonusPointTabView_ tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        tabView.onTabClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
