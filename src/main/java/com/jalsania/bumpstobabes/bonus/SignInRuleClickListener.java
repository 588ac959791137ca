/*
 * Forwards a click to the activity's onSignInRuleClick between the trace engine's click enter and
 * exit hooks.
 */
package com.jalsania.bumpstobabes.bonus;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SignInRuleClickListener implements View.OnClickListener {
    //~ Instance fields --------------------------------------------------------

    final BonusPointActivity_ activity;

    //~ Constructors -----------------------------------------------------------

    SignInRuleClickListener(BonusPointActivity_ activity) {
        this.activity = activity;
    }

    //~ Methods ----------------------------------------------------------------

    @Override public void onClick(View v) {
        // Enter runs before and exit after the activity's handler, so the traced event covers the
        // whole rule click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onSignInRuleClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
