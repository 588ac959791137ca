/*
 * Handles every button of the dialog alike, whatever its index: the activity goes back first, then
 * a captcha resend runs with a null view, then the dialog closes.
 */
package com.jalsania.bumpstobabes.user.forgetpassword;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;

class ForgetPasswordDialogListener implements BTDialog.OnButtonClickListener {

    final ForgetPasswordActivity owner;

    ForgetPasswordDialogListener(ForgetPasswordActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClicked(BTDialog dialog, int buttonIndex, TextView button) {
        owner.goBack();
        owner.onCaptchaResendClick(null);
        dialog.dismiss();
    }
}
