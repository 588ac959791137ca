/*
 * Forwards a click to the button's clickListener field, read at click time, so a listener set
 * after construction still applies; the trace engine's enter and exit calls bracket it.
 */
package com.jalsania.bumpstobabes.widgets;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FastNavigateClickListener implements View.OnClickListener {
    private final FastNavigateButton button;

    FastNavigateClickListener(FastNavigateButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (button.clickListener != null) {
            button.clickListener.onFastNavigateClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
