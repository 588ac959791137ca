/*
 * Sends the input when the keyboard reports a submit action and the send view is enabled.
 */
package com.jalsania.bumpstobabes.widgets;

import android.view.KeyEvent;
import android.widget.TextView;

class InputViewEditorActionListener implements TextView.OnEditorActionListener {

    private final InputView inputView;

    InputViewEditorActionListener(InputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (ImeKeyChecker.isSubmitKey(actionId,event)) {
            if (inputView.sendView.isEnabled()) {
                inputView.send();
                // Returning true consumes the action; returning false, as when the send view is
                // disabled, leaves default handling to run.
                return true;
            }
        }
        return false;
    }
}
