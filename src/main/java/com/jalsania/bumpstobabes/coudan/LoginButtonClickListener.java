/*
 * Opens the login action through the router, using the holder's item-view context. The call is
 * placed between the trace engine's click enter and exit hooks.
 */
package com.jalsania.bumpstobabes.coudan;

import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class LoginButtonClickListener implements View.OnClickListener {
    final LoginViewHolder holder;

    LoginButtonClickListener(LoginViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        BTRouter.startAction(holder.itemView.getContext(), "login");
        NBSEventTraceEngine.onClickEventExit();
    }
}
