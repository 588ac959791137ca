/*
 * Forwards a click to the fragment's onScanClick, which takes no view, between NBSEventTraceEngine
 * enter and exit calls so the click is traced around the handler.
 */
package com.jalsania.bumpstobabes.search.result;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SearchScanClickListener implements View.OnClickListener {

    final SearchResultFragment_ fragment;

    SearchScanClickListener(SearchResultFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onScanClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
