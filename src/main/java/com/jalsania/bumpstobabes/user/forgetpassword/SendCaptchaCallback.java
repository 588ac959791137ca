/*
 * Handles the outcome of the phone verification started by requestCaptcha. Success dismisses the
 * loading dialog and moves the activity to the next page.
 */
package com.jalsania.bumpstobabes.user.forgetpassword;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.user.manager.PasswordManager;

class SendCaptchaCallback implements PasswordManager.VerifyPhoneCallback {

    final ForgetPasswordPresenter presenter;

    SendCaptchaCallback(ForgetPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        BaseActivity.requestDismissLoadingDialog();
        presenter.activity.toNextPage();
    }

    @Override
    public void onFailure(Code code) {
        // On failure the dialog is dismissed and the user stays on the current page; the code is
        // not used.
        BaseActivity.requestDismissLoadingDialog();
    }

}
