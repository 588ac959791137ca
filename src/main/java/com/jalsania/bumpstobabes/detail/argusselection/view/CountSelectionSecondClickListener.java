/*
 * Forwards each click to decrement on the held CountSelectionView_, between the trace engine's
 * enter and exit calls. If decrement throws, the exit call is skipped.
 */
package com.jalsania.bumpstobabes.detail.argusselection.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CountSelectionSecondClickListener implements View.OnClickListener {

    final CountSelectionView_ view;

    CountSelectionSecondClickListener(CountSelectionView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);this.view.decrement();
    NBSEventTraceEngine.onClickEventExit();}
}
