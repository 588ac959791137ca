/*
 * Forwards a click on the completed page's button to the page's onCompleteClick, between
 * NBSEventTraceEngine's enter and exit calls so the click is traced.
 */
package com.jalsania.bumpstobabes.user.binding;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Ends the binding from its completed page.
 */
class BindingCompleteClickListener implements View.OnClickListener {

    final BindingCompleteFragment_ owner;

    BindingCompleteClickListener(BindingCompleteFragment_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        owner.onCompleteClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
