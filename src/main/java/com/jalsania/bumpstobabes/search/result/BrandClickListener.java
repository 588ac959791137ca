/*
 * Forwards a click, with the clicked view, to the fragment's onBrandClick, bracketed by
 * NBSEventTraceEngine enter and exit calls so the click is traced around the handler.
 */
package com.jalsania.bumpstobabes.search.result;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BrandClickListener implements View.OnClickListener {

    final SearchResultFragment_ fragment;

    BrandClickListener(SearchResultFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onBrandClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
