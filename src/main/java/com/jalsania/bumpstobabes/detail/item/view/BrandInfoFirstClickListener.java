/*
 * Forwards a click to ItemBrandInfoView_.onRootClick, with NBSEventTraceEngine enter and exit
 * calls around it; the Second and Third brand-info listeners here make the same call.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BrandInfoFirstClickListener implements View.OnClickListener {
    final ItemBrandInfoView_ brandInfoView;

    BrandInfoFirstClickListener(ItemBrandInfoView_ brandInfoView) {
        this.brandInfoView = brandInfoView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The clicked view v is used only for tracing, so the result does not depend on which view
        // was clicked.
        this.brandInfoView.onRootClick();
        NBSEventTraceEngine.onClickEventExit();
    }

}
