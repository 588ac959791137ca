/*
 * Forwards a click to onTitleClick on the given activity. The trace engine's enter and exit calls
 * run around that call so the click is recorded.
 */
package com.jalsania.bumpstobabes.knowledge.comment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TitleClickListener implements View.OnClickListener {
    final WikiCommentActivity_ activity;

    TitleClickListener(WikiCommentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.onTitleClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
