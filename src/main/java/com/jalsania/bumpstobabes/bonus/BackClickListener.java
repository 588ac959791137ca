/*
 * Forwards a click on its view to the activity's onBackClick, and wraps that call between the
 * trace engine's click enter and exit hooks.
 */
package com.jalsania.bumpstobabes.bonus;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BackClickListener implements View.OnClickListener {
    //~ Instance fields --------------------------------------------------------

    final BonusPointActivity_ activity;

    //~ Constructors -----------------------------------------------------------

    BackClickListener(BonusPointActivity_ activity) {
        this.activity = activity;
    }

    //~ Methods ----------------------------------------------------------------

    @Override public void onClick(View v) {
        // The enter hook runs before the handler and the exit hook runs after it, so the traced
        // click covers all of the activity's back handling.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onBackClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
