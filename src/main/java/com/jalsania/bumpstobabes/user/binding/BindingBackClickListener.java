package com.jalsania.bumpstobabes.user.binding;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * The back button of the binding screen: one page back, or out on the first.
 */
class BindingBackClickListener implements View.OnClickListener {

    final BindingActivity_ owner;

    BindingBackClickListener(BindingActivity_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        owner.onBackClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
