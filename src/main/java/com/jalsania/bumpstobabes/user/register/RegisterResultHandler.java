/*
 * Interprets the register response. Success advances the view. On failure, the code decides
 * whether to show the image captcha, count toward showing it, or show the SMS-expired view.
 */
package com.jalsania.bumpstobabes.user.register;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.user.manager.RegisterManager;

class RegisterResultHandler implements RegisterManager.RegisterCallback {

    final RegisterPresenter presenter;

    RegisterResultHandler(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        BaseActivity.requestDismissLoadingDialog();
        presenter.view.toNextPage();
    }

    @Override
    public void onFailure(Code code) {
        BaseActivity.requestDismissLoadingDialog();
        if (code.getCode() == -18) {
            presenter.view.showImageCaptcha();
            presenter.imageCaptchaFailures = 0;
        } else if (code.getCode() == -11) {
            // Code -11 shows the image captcha only on every third occurrence: the third failure
            // shows it and resets the count to 0. Code -18 shows it at once and also resets the
            // count.
            presenter.imageCaptchaFailures++;
            if (presenter.imageCaptchaFailures >= 3) {
                presenter.view.showImageCaptcha();
                presenter.imageCaptchaFailures = 0;
            }
        } else if (code.getCode() == -45) {
            presenter.view.showSmsValidateExpiredView();
        }
    }

}
