/*
 * Passes the clicked view to CartFragment_.onClick between NBSEventTraceEngine enter and exit
 * calls, so the fragment can tell views apart and the click is traced.
 */
package com.jalsania.bumpstobabes.cart;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CartFragmentClickListener implements View.OnClickListener {
    final CartFragment_ fragment;

    CartFragmentClickListener(CartFragment_ _this) {
        this.fragment = _this;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
