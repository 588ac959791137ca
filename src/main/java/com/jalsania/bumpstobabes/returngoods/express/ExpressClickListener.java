package com.jalsania.bumpstobabes.returngoods.express;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/** Forwards the screen's clicks to activity.onViewClick, which tells them apart by id. */
class ExpressClickListener implements View.OnClickListener {

    final ReturnExpressActivity_ activity;

    ExpressClickListener(ReturnExpressActivity_ activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onViewClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
