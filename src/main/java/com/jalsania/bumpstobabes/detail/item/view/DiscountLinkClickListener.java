/*
 * Click handler that opens a URL fixed at construction through BTRouter.startActionWithBumpsUrl,
 * using the context of the discount view it belongs to, with NBSEventTraceEngine tracing around
 * it.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DiscountLinkClickListener implements View.OnClickListener{
    final ItemDiscountView discountView;
    final String url;

    DiscountLinkClickListener(ItemDiscountView discountView, String url) {
        this.discountView = discountView;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The discount view supplies only the context; the url passes through unchanged.
        BTRouter.startActionWithBumpsUrl(discountView.getContext(), url);
        NBSEventTraceEngine.onClickEventExit();
    }
}
