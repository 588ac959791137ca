/*
 * Click handler that calls ItemDetailWebContainerView_.onAnimationReset between
 * NBSEventTraceEngine enter and exit calls.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class WebContainerClickListener implements View.OnClickListener{
    final ItemDetailWebContainerView_ webContainerView;

    WebContainerClickListener(ItemDetailWebContainerView_ webContainerView) {
        this.webContainerView = webContainerView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The clicked view is used only for tracing, so every view using this listener triggers
        // the same reset.
        this.webContainerView.onAnimationReset();
        NBSEventTraceEngine.onClickEventExit();
    }
}
