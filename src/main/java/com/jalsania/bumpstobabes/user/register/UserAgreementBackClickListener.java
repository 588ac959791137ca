/*
 * Forwards a click on the agreement page's back control to UserAgreementActivity_.onBackPressed,
 * the same path as the system back key. Click trace enter and exit calls bracket it.
 */
package com.jalsania.bumpstobabes.user.register;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class UserAgreementBackClickListener implements View.OnClickListener {
    final UserAgreementActivity_ activity;

    UserAgreementBackClickListener(UserAgreementActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onBackPressed();
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
