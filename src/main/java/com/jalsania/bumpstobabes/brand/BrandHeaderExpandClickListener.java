/*
 * Calls the header view's dispatchCollectClick, so the tap is handled as a collect action, with
 * the NBSEventTraceEngine enter and exit calls placed around it.
 */
package com.jalsania.bumpstobabes.brand;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BrandHeaderExpandClickListener implements View.OnClickListener {
    final BrandDetailHeaderView_ headerView;

    BrandHeaderExpandClickListener(BrandDetailHeaderView_ headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        headerView.dispatchCollectClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
