/*
 * Click handler that passes the click to AllWikiActivity_'s onBackClick, which finishes the
 * screen. The trace engine's enter and exit calls wrap the forwarded call.
 */
package com.jalsania.bumpstobabes.knowledge.wiki;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AllWikiBackClickListener implements View.OnClickListener {

    final AllWikiActivity_ activity;

    AllWikiBackClickListener(AllWikiActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onBackClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
