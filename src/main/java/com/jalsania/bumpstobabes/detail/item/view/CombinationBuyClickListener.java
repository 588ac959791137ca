/*
 * Forwards a click to the combination-buy view's onViewAllClick. The forwarded call sits between
 * trace-engine enter and exit calls.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CombinationBuyClickListener
    implements View.OnClickListener
{

    final CombinationBuyView_ view;

    CombinationBuyClickListener(CombinationBuyView_ combinationBuyView) {
        view = combinationBuyView;
    }

    @Override
    public void onClick(View clickedView) {
        // Enter and exit bracket the forwarded call, so the traced click event covers the
        // handler's whole run.
        NBSEventTraceEngine.onClickEventEnter(clickedView, this);
        view.onViewAllClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
