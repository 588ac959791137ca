package com.jalsania.bumpstobabes.user.forgetpassword;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.user.manager.PasswordManager;

/**
 * Result of the new password: success shows the completed page. -18 asks for the image captcha
 * at once, -11 (wrong image captcha) on every third failure, -45 (SMS captcha expired) offers a new
 * captcha; the server's message of any failure shows as its popup.
 */
class ResetPasswordCallback implements PasswordManager.ChangePasswordCallback {

    final ForgetPasswordPresenter presenter;

    ResetPasswordCallback(ForgetPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        BaseActivity.requestDismissLoadingDialog();
        presenter.retryCount = 0;
        presenter.activity.toNextPage();
    }

    @Override
    public void onFailure(Code code) {
        BaseActivity.requestDismissLoadingDialog();
        if (code.getCode() == -18) {
            presenter.activity.showImageCaptcha();
            presenter.retryCount = 0;
        } else if (code.getCode() == -11) {
            presenter.retryCount++;
            if (presenter.retryCount >= 3) {
                presenter.activity.showImageCaptcha();
                presenter.retryCount = 0;
            }
        } else if (code.getCode() == -45) {
            presenter.activity.showSmsValidateExpiredView();
        }
    }
}
