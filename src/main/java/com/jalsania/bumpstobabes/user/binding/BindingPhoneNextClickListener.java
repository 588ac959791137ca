/*
 * Forwards a tap on the phone page's Next button to the fragment's onNextClick. The trace engine's
 * enter and exit calls around it record the click.
 */
package com.jalsania.bumpstobabes.user.binding;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Sends the phone page's number on.
 */
class BindingPhoneNextClickListener implements View.OnClickListener {

    final BindingPhoneFragment_ owner;

    BindingPhoneNextClickListener(BindingPhoneFragment_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        owner.onNextClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
