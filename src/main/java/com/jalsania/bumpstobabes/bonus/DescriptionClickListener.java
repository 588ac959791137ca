/*
 * Forwards a click to the activity's onDescriptionClick between the trace engine's click enter and
 * exit hooks.
 */
package com.jalsania.bumpstobabes.bonus;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DescriptionClickListener implements View.OnClickListener {
    //~ Instance fields --------------------------------------------------------

    final BonusPointActivity_ activity;

    //~ Constructors -----------------------------------------------------------

    DescriptionClickListener(BonusPointActivity_ activity) {
        this.activity = activity;
    }

    //~ Methods ----------------------------------------------------------------

    @Override public void onClick(View v) {
        // Enter must come before the handler and exit after it, so the traced event covers all of
        // the activity's work for this click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onDescriptionClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
