/*
 * Re-sends the discount request with the activity's current actIds when the error view is tapped,
 * wrapped in the trace engine's click enter and exit hooks.
 */
package com.jalsania.bumpstobabes.xselectn.multi;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RetryClickListener implements View.OnClickListener {
    final MultiXSelectNActivity activity;

    RetryClickListener(MultiXSelectNActivity multiXSelectNActivity) {
        activity = multiXSelectNActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.mPresenter.loadOptionalDiscounts(activity.actIds);
        NBSEventTraceEngine.onClickEventExit();
    }
}
