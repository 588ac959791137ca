/*
 * Button listener for dialogs shown by the alert processor; a press on any button, whatever its
 * index, just dismisses the dialog it came from.
 */
package com.jalsania.bumpstobabes.web.bbweb.processor;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;

class AlertButtonListener implements BTDialog.OnButtonClickListener {

    final AlertRequestProcessor alertProcessor;

    AlertButtonListener(AlertRequestProcessor alertRequestProcessor) {
        alertProcessor = alertRequestProcessor;
    }

    @Override
    public void onButtonClicked(BTDialog dialog, int index, TextView button) {
        dialog.dismiss();
    }
}
