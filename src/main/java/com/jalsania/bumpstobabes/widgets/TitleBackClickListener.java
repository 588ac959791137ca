/*
 * Forwards a click on the title bar's back image to the OnBackListener given at construction. With
 * a null listener, the click does nothing beyond the trace engine hooks.
 */
package com.jalsania.bumpstobabes.widgets;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TitleBackClickListener implements View.OnClickListener {

    private final TitleView titleView;
    private final TitleView.OnBackListener listener;

    TitleBackClickListener(TitleView titleView, TitleView.OnBackListener listener) {
        this.titleView = titleView;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (listener != null) {
            listener.onBackPressed();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
