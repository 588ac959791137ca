package com.jalsania.bumpstobabes.main;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Same behaviour as CategoryTabClickListener: the trace enter and exit calls bracket the onTabClick call
 * on the activity.
 */
class TabClickListenerCopy implements View.OnClickListener {

    final MainActivity_ activity;

    TabClickListenerCopy(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onTabClick(v);
		NBSEventTraceEngine.onClickEventExit();
    }
}
