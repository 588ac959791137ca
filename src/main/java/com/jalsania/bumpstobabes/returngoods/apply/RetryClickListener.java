/*
 * Click listener on the network error view that asks the fragment to load the first page again,
 * with NBSEventTraceEngine enter and exit calls around the click.
 */
package com.jalsania.bumpstobabes.returngoods.apply;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RetryClickListener
    implements View.OnClickListener {
    private final ApplyReturnListFragment_ fragment;

    RetryClickListener(ApplyReturnListFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onNetErrorViewClicked();
        NBSEventTraceEngine.onClickEventExit();
    }

}
