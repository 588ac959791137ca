/*
 * Click handler for the network error view that asks the activity to retry the request. The
 * NBSEventTraceEngine enter and exit calls bracket the handler so the traced event spans it.
 */
package com.jalsania.bumpstobabes.user.realname.selection;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NetErrorClickListener implements View.OnClickListener {
    final RealNameSelectionActivity_ activity;

    NetErrorClickListener(RealNameSelectionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onNetErrorClicked();
        NBSEventTraceEngine.onClickEventExit();
    }

}
