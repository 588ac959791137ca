/*
 * Toggles the brand header's expanded state through toggleExpand, bracketed by the
 * NBSEventTraceEngine enter and exit calls that record the click.
 */
package com.jalsania.bumpstobabes.brand;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BrandHeaderClickListener implements View.OnClickListener{
    final BrandDetailHeaderView_ headerView;

    BrandHeaderClickListener(BrandDetailHeaderView_ headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        headerView.toggleExpand();
        NBSEventTraceEngine.onClickEventExit();
    }
}
