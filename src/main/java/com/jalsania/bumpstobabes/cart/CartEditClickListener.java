/*
 * Forwards a click to CartFragment_.onClickEdit, placed between NBSEventTraceEngine enter and exit
 * calls so the click is traced around the fragment's handling.
 */
package com.jalsania.bumpstobabes.cart;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CartEditClickListener implements View.OnClickListener {
    final CartFragment_ fragment;

    CartEditClickListener(CartFragment_ _this) {
        this.fragment = _this;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onClickEdit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
