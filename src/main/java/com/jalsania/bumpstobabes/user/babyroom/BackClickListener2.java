package com.jalsania.bumpstobabes.user.babyroom;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BackClickListener2 implements View.OnClickListener {
    final BabyRoomActivity_ activity;

    BackClickListener2(BabyRoomActivity_ activity) {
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
