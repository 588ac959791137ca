/*
 * Same as InvoiceTypeClickListener: hands the clicked view to the activity's updateInvoiceType,
 * with NBSEventTraceEngine enter and exit calls tracing the click around the handler.
 */
package com.jalsania.bumpstobabes.settlement;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class InvoiceTypeSecondClickListener implements View.OnClickListener {

    final SettlementActivity_ activity;

    InvoiceTypeSecondClickListener(SettlementActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.updateInvoiceType(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
