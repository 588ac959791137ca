/*
 * Click handler that calls ItemBrandInfoView_.onRootClick between NBSEventTraceEngine enter and
 * exit calls, so a second clickable view gets the same root-click behaviour.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BrandInfoSecondClickListener implements View.OnClickListener {
    final ItemBrandInfoView_ brandInfoView;

    BrandInfoSecondClickListener(ItemBrandInfoView_ brandInfoView) {
        this.brandInfoView = brandInfoView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This call is the same one the First and Third listeners make.
        this.brandInfoView.onRootClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
