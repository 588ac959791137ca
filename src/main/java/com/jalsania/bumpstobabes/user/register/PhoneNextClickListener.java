/*
 * Forwards a press of the phone step's Next button to onNextClick. That method hands the phone
 * number and invitation text to the delegate. Click trace enter and exit calls bracket it.
 */
package com.jalsania.bumpstobabes.user.register;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PhoneNextClickListener implements View.OnClickListener {
    final RegisterPhoneFragment_ fragment;

    PhoneNextClickListener(RegisterPhoneFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onNextClick();
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
