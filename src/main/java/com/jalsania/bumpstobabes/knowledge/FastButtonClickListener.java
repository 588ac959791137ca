/*
 * Passes a click on the feed's fast button to the fragment's onFastButtonClicked, bracketed by the
 * trace engine's enter and exit calls.
 */
package com.jalsania.bumpstobabes.knowledge;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * The fast button of the wiki feed: back to its top.
 */
class FastButtonClickListener implements View.OnClickListener {

    final KnowledgeFragment_ fragment;

    FastButtonClickListener(KnowledgeFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.onFastButtonClicked();
        // Exit comes after the handler so the traced event spans its work.
        NBSEventTraceEngine.onClickEventExit();
    }
}
