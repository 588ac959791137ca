/*
 * Passes the clicked view to the activity's updateInvoiceType, inside NBSEventTraceEngine enter
 * and exit calls; InvoiceTypeSecondClickListener calls the same method the same way.
 */
package com.jalsania.bumpstobabes.settlement;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class InvoiceTypeClickListener implements View.OnClickListener {

    final SettlementActivity_ activity;

    InvoiceTypeClickListener(SettlementActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.updateInvoiceType(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
