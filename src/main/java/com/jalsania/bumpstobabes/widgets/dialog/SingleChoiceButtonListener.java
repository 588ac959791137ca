package com.jalsania.bumpstobabes.widgets.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Button handler for SingleChoiceDialog. position holds the buttonId passed to addButton.
 */
class SingleChoiceButtonListener implements View.OnClickListener {
    final SingleChoiceDialog dialog;
    final int position;

    SingleChoiceButtonListener(SingleChoiceDialog dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (dialog.mListener != null) {
            // Passes the chosen item index at the time of the click.
            dialog.mListener.onButtonClick(dialog, position, dialog.mCurrentChosenPositon);
        }
        // Always closes the dialog, even without a listener.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
