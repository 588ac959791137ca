/*
 * Forwards a click on the order-commit button to the activity's commitOrder, wrapping the call
 * between the trace engine's click enter and exit hooks so the event is recorded.
 */
package com.jalsania.bumpstobabes.settlement;

import android.view.View;

/**
 * 创建订单按钮
 */
class CommitOrderClickListener implements View.OnClickListener {

    final SettlementActivity_ activity;

    CommitOrderClickListener(SettlementActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.commitOrder();
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
