/*
 * Wired like the other click listeners: the view goes to CartFragment_.onClick, placed between
 * NBSEventTraceEngine enter and exit calls so the click is traced.
 */
package com.jalsania.bumpstobabes.cart;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CartFragmentSecondClickListener implements View.OnClickListener {
    final CartFragment_ fragment;

    CartFragmentSecondClickListener(CartFragment_ _this) {
        this.fragment = _this;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
