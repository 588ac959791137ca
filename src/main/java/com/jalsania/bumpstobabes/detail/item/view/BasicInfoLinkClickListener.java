/*
 * Click handler that hands a string fixed at construction to an
 * ItemBasicInfoView.OnHelpClickListener through showTaxDetail, with NBSEventTraceEngine enter and
 * exit calls around it so the tracer sees the start and end of each click.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BasicInfoLinkClickListener implements View.OnClickListener{
    final ItemBasicInfoView view;
    final ItemBasicInfoView.OnHelpClickListener listener;
    final String text;

    BasicInfoLinkClickListener(ItemBasicInfoView view, ItemBasicInfoView.OnHelpClickListener listener, String text) {
        this.view = view;
        this.listener = listener;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The stored text goes through unchanged, and the same text is sent on every click;
        // ItemDetailTaxListener is one such listener and passes it on to the detail view's
        // callback.
        listener.showTaxDetail(text);
        NBSEventTraceEngine.onClickEventExit();
    }
}
