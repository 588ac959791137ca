package com.jalsania.bumpstobabes.user.babyroom;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BabyRoomBackClickListener implements View.OnClickListener {
    final BabyRoomActivity_ activity;

    BabyRoomBackClickListener(BabyRoomActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Routes the click through onBackPressed, so it behaves like the system back key while
        // being traced.
        activity.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
