/*
 * Routes clicks from the update dialog's two buttons to the dialog's UpdateRemindListener. It
 * picks onCancel or onConfirm by the clicked view's id and ignores any other id.
 */
package com.jalsania.bumpstobabes.update.view;

import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ButtonClickListener implements View.OnClickListener {
    final UpdateRemindDialog dialog;

    ButtonClickListener(UpdateRemindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With no listener set, a click does nothing, but the exit trace call still runs so every
        // enter call has a matching exit.
        if (dialog.listener == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        switch (v.getId()) {
            case R.id.buttonCancel:
                dialog.listener.onCancel(dialog);
                break;
            case R.id.buttonConfirm:
                dialog.listener.onConfirm(dialog);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
