/*
 * Forwards a view click to the manage-address activity's onClick, with NBSEventTraceEngine enter
 * and exit calls placed before and after the forwarded handling.
 */
package com.jalsania.bumpstobabes.user.address.manage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ActivityClickForwarderB implements View.OnClickListener {
    /**
     * The activity that receives every click this listener gets.
     */
    final ManageAddressActivity_ activity;

    ActivityClickForwarderB(final ManageAddressActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
