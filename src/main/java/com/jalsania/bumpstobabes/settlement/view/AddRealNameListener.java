/*
 * Forwards a click to the add-new-real-name callback of the RealNameView it belongs to, wrapped in
 * trace-engine enter and exit events.
 */
package com.jalsania.bumpstobabes.settlement.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddRealNameListener implements View.OnClickListener {
    final RealNameView view;

    AddRealNameListener(RealNameView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The listener is read at click time, so if it is null the click is only traced.
        if (view.listener != null) {
            view.listener.addNewRealName();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
