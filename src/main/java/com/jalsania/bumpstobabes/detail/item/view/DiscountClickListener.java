/*
 * Click handler that passes a tip click to the callback stored on an ItemDiscountView, with
 * NBSEventTraceEngine enter and exit calls around it.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DiscountClickListener implements View.OnClickListener{
    final ItemDiscountView discountView;

    DiscountClickListener(ItemDiscountView discountView) {
        this.discountView = discountView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The callback is read at click time, so one set after this listener was built is still
        // used, and while it is null the click does nothing.
        if (discountView.callback != null) {
            discountView.callback.onTipClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
