package com.jalsania.bumpstobabes.brand;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Handles the retry button. It reloads the brand details and page one with the loading overlay
 * shown, then hides the network-error layout, with NBSEventTraceEngine calls placed around the
 * click.
 */
class BrandRetryClickListener implements View.OnClickListener {
    final BrandDetailActivity activity;

    BrandRetryClickListener(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.mBrandDetailPresenter.loadData(true);
        activity.mLayoutNetError.setVisibility(View.INVISIBLE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
