/*
 * Forwards a click on the clear view to the fragment's onClearClick, wrapped in trace-engine enter
 * and exit calls so the handler's work is recorded as one click event.
 */
package com.jalsania.bumpstobabes.search;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ClearClickListener implements View.OnClickListener {

    final SearchFragment_ fragment;

    ClearClickListener(SearchFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.onClearClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
