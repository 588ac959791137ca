/*
 * Click listener that forwards a click to the activity's onAddClick, with trace engine enter and
 * exit calls around it so the click is recorded.
 */
package com.jalsania.bumpstobabes.user.babyroom;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddClickListener implements View.OnClickListener {
    final BabyRoomActivity_ activity;

    AddClickListener(BabyRoomActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onAddClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
