package com.jalsania.bumpstobabes.evaluate;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;

class ExitDialogListener implements BTDialog.OnButtonClickListener {
    final SendEvaluateFragment fragment;

    ExitDialogListener(SendEvaluateFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Button 1 is confirm and leaves the screen. Every button, confirm or not, hides the dialog
     * afterwards.
     */
    @Override
    public void onButtonClicked(BTDialog btDialog, int buttonId, TextView buttonTextView) {
        switch (buttonId){
            // confirm button
            case 1:
            {
                fragment.exit();
                break;
            }
        }
        btDialog.hide();
    }
}
