/*
 * Retries loading when the network error view is tapped, by calling the fragment's
 * onClickViewNetEError; the NBSEventTraceEngine enter and exit calls bracket the click.
 */
package com.jalsania.bumpstobabes.returngoods.goods;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NetErrorClickListener implements View.OnClickListener {

    final ReturnGoodsFragment_ fragment;

    NetErrorClickListener(final ReturnGoodsFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.onClickViewNetEError();
        NBSEventTraceEngine.onClickEventExit();

    }
}
