/*
 * Handles the outcome of a captcha resend request. Both outcomes first dismiss the loading dialog.
 * Success restarts the 60-step countdown; failure stops the timer and reports 0 to the activity.
 */
package com.jalsania.bumpstobabes.user.forgetpassword;

import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.user.session.SmsCaptchaApi;

/**
 * 重发验证码【忘记密码】接口回调
 */
class ResendCaptchaCallback implements SmsCaptchaApi.SendCaptchaListener {

    final ForgetPasswordPresenter presenter;

    ResendCaptchaCallback(ForgetPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCaptchaSent() {
        BaseActivity.requestDismissLoadingDialog();
        presenter.startCountdown();
    }

    @Override
    public void onCaptchaSendFailed(NetResult failure) {
        BaseActivity.requestDismissLoadingDialog();
        presenter.stopCountdown();
    }

}
