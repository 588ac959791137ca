/*
 * Calls the activity's onSelectConvenienceWishClick on a click, without passing the view, wrapped
 * in NBSEventTraceEngine enter and exit calls so the click is traced around it.
 */
package com.jalsania.bumpstobabes.settlement;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ConvenienceWishClickListener implements View.OnClickListener {

    final SettlementActivity_ activity;

    ConvenienceWishClickListener(SettlementActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onSelectConvenienceWishClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
