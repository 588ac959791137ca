/*
 * Click handler for the error view that passes the click to onNetErrorClick, which hides the error
 * view and reloads the list with a reset. Trace calls wrap the forwarded call.
 */
package com.jalsania.bumpstobabes.knowledge.wiki;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AllWikiNetErrorClickListener implements View.OnClickListener {

    final AllWikiActivity_ activity;

    AllWikiNetErrorClickListener(AllWikiActivity_ activity) {
        this.activity = activity;
    }

    /**
     * 重新刷新
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onNetErrorClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
