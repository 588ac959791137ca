/*
 * Routes one dialog button's click, between the trace engine's enter and exit calls, to the first
 * available handler: the listener given with the button, then the dialog-wide listener, and only
 * when neither is set does it dismiss the dialog.
 */
package com.jalsania.bumpstobabes.dialog;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ButtonClickListener implements View.OnClickListener {
    final BTDialog dialog;
    final BTDialog.OnButtonClickListener listener;
    final int position;
    final TextView view;

    ButtonClickListener(BTDialog dialog,
                        BTDialog.OnButtonClickListener listener,
                        int position,
                        TextView view) {
        this.dialog = dialog;
        this.listener = listener;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // When a handler runs, the dialog stays open unless that handler dismisses it.
        if (listener != null) {
            listener.onButtonClicked(dialog, position, view);
        } else if (dialog.mOnBTDialogButtonClickListener != null) {
            dialog.mOnBTDialogButtonClickListener.onButtonClicked(dialog, position, view);
        } else {
            dialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
