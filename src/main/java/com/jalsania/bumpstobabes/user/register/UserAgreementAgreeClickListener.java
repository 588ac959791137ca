/*
 * Forwards a click on the agree control of the user agreement page to
 * UserAgreementActivity_.onAgreeClick, which finishes the activity. Click trace enter and exit
 * calls bracket the forwarded call.
 */
package com.jalsania.bumpstobabes.user.register;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class UserAgreementAgreeClickListener implements View.OnClickListener {
    final UserAgreementActivity_ activity;

    UserAgreementAgreeClickListener(UserAgreementActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onAgreeClick();
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
