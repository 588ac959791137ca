/*
 * Retries after a network error: posts the tag-number event, asks the presenter to refresh with
 * forReload true and hides the error layout, all between the NBSEventTraceEngine enter and exit
 * calls.
 */
package com.jalsania.bumpstobabes.user.ordermanage.list;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RetryClickListener implements View.OnClickListener {

    final OrderListFragment fragment;

    RetryClickListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.updateTagNumber();
        fragment.mOrderListPresenter.refresh(true);
        fragment.mLayoutNetError.setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
