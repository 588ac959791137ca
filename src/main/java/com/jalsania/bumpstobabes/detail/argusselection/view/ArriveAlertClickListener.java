/*
 * Routes a click on its view to onCommitClick of the ArriveAlertView_ it holds, bracketed by enter
 * and exit calls to the click trace engine.
 */
package com.jalsania.bumpstobabes.detail.argusselection.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ArriveAlertClickListener implements View.OnClickListener {

    final ArriveAlertView_ view;

    ArriveAlertClickListener(ArriveAlertView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);this.view.onCommitClick();
    NBSEventTraceEngine.onClickEventExit();}
}
