/*
 * Forwards a click to onNetErrorClick on the given activity. The trace engine's enter and exit
 * calls run around that call so the click is recorded.
 */
package com.jalsania.bumpstobabes.knowledge.comment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NetErrorClickListener implements View.OnClickListener {
    final WikiCommentActivity_ activity;

    NetErrorClickListener(WikiCommentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.onNetErrorClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
