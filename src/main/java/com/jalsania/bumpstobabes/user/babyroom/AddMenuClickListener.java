/*
 * Click listener for the add menu button. Like the other add listener, it calls the activity's
 * onAddClick between trace engine enter and exit calls.
 */
package com.jalsania.bumpstobabes.user.babyroom;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddMenuClickListener implements View.OnClickListener {
    final BabyRoomActivity_ activity;

    AddMenuClickListener(BabyRoomActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onAddClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
