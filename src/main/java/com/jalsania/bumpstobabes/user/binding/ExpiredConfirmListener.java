package com.jalsania.bumpstobabes.user.binding;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;

/**
 * Confirming that the SMS captcha expired: back to the captcha page and a new captcha sent.
 */
class ExpiredConfirmListener implements BTDialog.OnButtonClickListener {

    final BindingActivity activity;

    ExpiredConfirmListener(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClicked(BTDialog dialog, int which, TextView button) {
        dialog.dismiss();
        activity.goBack();
        activity.onCaptchaResendClick(null);
    }
}
