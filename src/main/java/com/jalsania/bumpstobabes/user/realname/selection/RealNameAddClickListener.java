/*
 * Click handler for the add button that makes the activity open the real-name editor. Like the
 * other listeners here, it is wrapped in NBSEventTraceEngine enter and exit calls.
 */
package com.jalsania.bumpstobabes.user.realname.selection;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RealNameAddClickListener implements View.OnClickListener {
    final RealNameSelectionActivity_ activity;

    RealNameAddClickListener(RealNameSelectionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onRealNameAddClicked();
        NBSEventTraceEngine.onClickEventExit();
    }

}
