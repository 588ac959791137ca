/*
 * Click handler for the network-error view that asks the presenter to query the list again with
 * both flags true. It then hides the error view, all inside an NBSEventTraceEngine enter/exit
 * pair.
 */
package com.jalsania.bumpstobabes.choice;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NetErrorRetryListener implements View.OnClickListener {
    private final CarefullyChoosenFragment fragment;

    NetErrorRetryListener(CarefullyChoosenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        boolean isOneTimeRetry = true;
        boolean isShowDialog = true;
        fragment.mPresenter.queryList(isOneTimeRetry, isShowDialog);
        // Hidden after the query starts, so the next result callback decides which view shows.
        fragment.mLayoutNetError.setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
