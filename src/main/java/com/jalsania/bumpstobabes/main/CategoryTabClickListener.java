/*
 * Forwards each click to the activity's onTabClick, wrapped between the trace engine's click enter
 * and exit calls so the handler runs inside the traced event.
 */
package com.jalsania.bumpstobabes.main;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CategoryTabClickListener implements View.OnClickListener {

    final MainActivity_ activity;

    CategoryTabClickListener(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onTabClick(v);
		NBSEventTraceEngine.onClickEventExit();
    }
}
