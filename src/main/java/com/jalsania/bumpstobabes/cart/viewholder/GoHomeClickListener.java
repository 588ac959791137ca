/*
 * Sends a tap on the empty cart's go-home text to the router's home action with pageName set to
 * home, using the tapped view's context.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GoHomeClickListener implements View.OnClickListener {
    final EmptyCartViewHolder owner;

    GoHomeClickListener(EmptyCartViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        BTRouter.startAction(v.getContext(), "home", new String[]{"pageName", "home"});
        NBSEventTraceEngine.onClickEventExit();
    }
}
