/*
 * Calls InputView.send on every click, with no check of its own, wrapped in the trace engine's
 * enter and exit calls.
 */
package com.jalsania.bumpstobabes.widgets;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class InputViewClickListener implements View.OnClickListener {

    private final InputView inputView;

    InputViewClickListener(InputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        inputView.send();
        NBSEventTraceEngine.onClickEventExit();
    }
}
