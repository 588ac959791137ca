/*
 * Forwards each click to increment on the held CountSelectionView_, between the trace engine's
 * enter and exit calls. If increment throws, the exit call is skipped.
 */
package com.jalsania.bumpstobabes.detail.argusselection.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CountSelectionFirstClickListener implements View.OnClickListener {

    final CountSelectionView_ view;

    CountSelectionFirstClickListener(CountSelectionView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);this.view.increment();
    NBSEventTraceEngine.onClickEventExit();}
}
