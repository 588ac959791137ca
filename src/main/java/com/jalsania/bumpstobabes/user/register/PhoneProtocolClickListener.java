/*
 * Forwards a click on the agreement text of the phone step to onProtocolClick, which routes to the
 * user agreement page. Click trace enter and exit calls wrap the forwarded call.
 */
package com.jalsania.bumpstobabes.user.register;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PhoneProtocolClickListener implements View.OnClickListener {
    final RegisterPhoneFragment_ fragment;

    PhoneProtocolClickListener(RegisterPhoneFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onProtocolClick();
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
