/*
 * Forwards a click on the not-suitable tab, with the clicked view, to ItemSuitableAndNotView_'s
 * onTabClick. The call sits between trace-engine enter and exit calls.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NotSuitableTabClickListener
    implements View.OnClickListener
{

    final ItemSuitableAndNotView_ view;

    NotSuitableTabClickListener(ItemSuitableAndNotView_ suitableAndNotView) {
        view = suitableAndNotView;
    }

    @Override
    public void onClick(View clickedView) {
        // onTabClick picks the tab by the clicked view's id.
        NBSEventTraceEngine.onClickEventEnter(clickedView, this);
        view.onTabClick(clickedView);
        NBSEventTraceEngine.onClickEventExit();
    }
}
