/*
 * Click handler for the expand icon that toggles the detail view's signature between six lines and
 * full length. NBSEventTraceEngine enter and exit calls wrap the toggle.
 */
package com.jalsania.bumpstobabes.doctor.main.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ExpandClickListener implements View.OnClickListener {

    final DoctorDetailView_ view;

    ExpandClickListener(DoctorDetailView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View v){
        NBSEventTraceEngine.onClickEventEnter(v, this);
        view.toggleExpand();
        NBSEventTraceEngine.onClickEventExit();
    }
}
