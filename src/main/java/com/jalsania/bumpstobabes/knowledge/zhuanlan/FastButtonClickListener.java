/*
 * Forwards a click on the fast navigation button to the held activity's onFastButtonClicked,
 * wrapped in NBSEventTraceEngine enter and exit calls, so the list jumps back to its first
 * position.
 */
package com.jalsania.bumpstobabes.knowledge.zhuanlan;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FastButtonClickListener implements View.OnClickListener {

    final ZhuanlanActivity_ activity;

    FastButtonClickListener(ZhuanlanActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onFastButtonClicked();
        NBSEventTraceEngine.onClickEventExit();
    }
}
