/*
 * Forwards a click on the invoice button to the activity's updateInvoice, bracketed by the trace
 * engine's click enter and exit hooks that record the event.
 */
package com.jalsania.bumpstobabes.settlement;

import android.view.View;

/**
 * 更新发票按钮
 */
class UpdateInvoiceClickListener implements View.OnClickListener {

    final SettlementActivity_ activity;

    UpdateInvoiceClickListener(SettlementActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.updateInvoice();
        com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
    }
}
