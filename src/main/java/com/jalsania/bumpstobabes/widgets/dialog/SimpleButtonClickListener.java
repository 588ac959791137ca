/*
 * Click handler for one SimpleDialog footer button: it passes the owning dialog to that button's
 * listener and does nothing when the listener is null. It does not dismiss the dialog, so the
 * listener decides whether to close it.
 */
package com.jalsania.bumpstobabes.widgets.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SimpleButtonClickListener implements View.OnClickListener {
    final SimpleDialog dialog;
    final SimpleDialog.OnButtonClickListener listener;

    SimpleButtonClickListener(SimpleDialog dialog, SimpleDialog.OnButtonClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (listener != null) {
            listener.onButtonClick(dialog);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
