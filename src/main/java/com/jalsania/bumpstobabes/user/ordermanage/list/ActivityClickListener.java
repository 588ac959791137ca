/*
 * Forwards view clicks to the activity's no-argument onClick, wrapping that call in
 * NBSEventTraceEngine enter and exit calls so each click is traced.
 */
package com.jalsania.bumpstobabes.user.ordermanage.list;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ActivityClickListener implements View.OnClickListener {

    final OrderListActivity_ activity;

    ActivityClickListener(OrderListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onClick();
        NBSEventTraceEngine.onClickEventExit();
    }

}
