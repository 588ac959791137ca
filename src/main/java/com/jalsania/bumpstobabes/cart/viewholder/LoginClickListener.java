/*
 * Sends a tap on the empty cart's login text to the router's login action, using the tapped view's
 * context; the owning holder is kept but never read.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class LoginClickListener implements View.OnClickListener {
    final EmptyCartViewHolder owner;

    LoginClickListener(EmptyCartViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        BTRouter.startAction(v.getContext(), "login");
        NBSEventTraceEngine.onClickEventExit();
    }
}
