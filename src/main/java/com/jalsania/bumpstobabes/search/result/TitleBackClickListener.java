/*
 * Forwards clicks on the result title's back view to the fragment's onBackClick, bracketing the
 * call with NBSEventTraceEngine enter and exit trace calls.
 */
package com.jalsania.bumpstobabes.search.result;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TitleBackClickListener implements View.OnClickListener {
    final SearchResultFragment_ fragment;

    TitleBackClickListener(SearchResultFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onBackClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
