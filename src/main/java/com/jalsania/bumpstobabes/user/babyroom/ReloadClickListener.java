/*
 * Click listener that asks the activity to reload, with trace engine enter and exit calls around
 * activity.reload() so the click is recorded.
 */
package com.jalsania.bumpstobabes.user.babyroom;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ReloadClickListener implements View.OnClickListener {
    final BabyRoomActivity_ activity;

    ReloadClickListener(BabyRoomActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.reload();
        NBSEventTraceEngine.onClickEventExit();
    }
}
