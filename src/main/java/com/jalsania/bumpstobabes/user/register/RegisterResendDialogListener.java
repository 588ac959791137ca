/*
 * Handles a dialog button on the registration activity. Whichever button is pressed, it calls
 * goBack, then onCaptchaResendClick with a null view, and finally dismisses the dialog.
 */
package com.jalsania.bumpstobabes.user.register;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;

class RegisterResendDialogListener implements BTDialog.OnButtonClickListener {
    final RegisterActivity activity;

    RegisterResendDialogListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClicked(BTDialog dialog, int position, TextView button) {
        activity.goBack();
        activity.onCaptchaResendClick(null);
        dialog.dismiss();
    }
}
