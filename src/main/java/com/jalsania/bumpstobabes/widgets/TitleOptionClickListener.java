/*
 * Passes a click on the title bar's option text to the OnOptionClickedListener, handing it the
 * clicked view. With no listener, it only writes a debug log. The trace engine's enter and exit
 * calls wrap the handler.
 */
package com.jalsania.bumpstobabes.widgets;

import android.util.Log;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TitleOptionClickListener implements View.OnClickListener {

    private final TitleView titleView;
    private final TitleView.OnOptionClickedListener optionListener;

    TitleOptionClickListener(TitleView titleView, TitleView.OnOptionClickedListener optionListener) {
        this.titleView = titleView;
        this.optionListener = optionListener;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (optionListener != null) {
            optionListener.onOptionClicked(view);
        } else {
            Log.d("TitleView", "OnOptionClickedListener is null ");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
