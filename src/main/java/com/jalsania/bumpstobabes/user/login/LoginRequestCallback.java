/*
 * Receives the phone-login result: both outcomes close the loading dialog, success notifies the
 * activity, and every failure asks the activity for a captcha.
 */
package com.jalsania.bumpstobabes.user.login;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.user.session.UserSession;

class LoginRequestCallback implements UserSession.LoginCallback {
    final LoginPresenter presenter;

    LoginRequestCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        BaseActivity.requestDismissLoadingDialog();
        presenter.activity.onLoginSuccess();
    }

    @Override
    public void onFailure(Code code) {
        BaseActivity.requestDismissLoadingDialog();

        // Code -18 only requests a captcha; any other failure first reports the failure and then
        // also requests a captcha.
        if (code.getCode() == -18) {
            presenter.activity.onNeedCaptcha();
        } else {
            presenter.activity.onLoginFail();

            presenter.activity.onNeedCaptcha();
        }
    }
}
