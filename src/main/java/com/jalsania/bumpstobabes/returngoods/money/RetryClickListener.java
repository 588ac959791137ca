/*
 * Click listener for the network-error view that retries the first load through the fragment. The
 * call is wrapped in event tracing.
 */
package com.jalsania.bumpstobabes.returngoods.money;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RetryClickListener implements View.OnClickListener {
    final RefundRecordsFragment_ fragment;

    RetryClickListener(RefundRecordsFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // This reloads with a refresh and the dialog, hides the error and no-data views, and shows
        // the list again.
        fragment.onClickViewNetEError();
        NBSEventTraceEngine.onClickEventExit();
    }
}
