/*
 * Forwards clicks on the search button to the fragment's onSearchClick, bracketing the call with
 * NBSEventTraceEngine enter and exit calls so the click is traced.
 */
package com.jalsania.bumpstobabes.search.result;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SearchClickListener implements View.OnClickListener {
    final SearchResultFragment_ fragment;

    SearchClickListener(SearchResultFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onSearchClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
