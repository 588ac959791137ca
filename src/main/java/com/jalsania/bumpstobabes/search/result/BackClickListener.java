/*
 * Forwards clicks on the back view to the fragment's onBackClick, bracketing the call with
 * NBSEventTraceEngine enter and exit calls so the click is traced as one event.
 */
package com.jalsania.bumpstobabes.search.result;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BackClickListener implements View.OnClickListener {
    final SearchResultFragment_ fragment;

    BackClickListener(SearchResultFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onBackClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
