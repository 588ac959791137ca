/*
 * Handles the result of a request to send an SMS captcha during registration. Either outcome first
 * dismisses the loading dialog. A success then starts the presenter's 60-second resend countdown,
 * and a failure stops it.
 */
package com.jalsania.bumpstobabes.user.register;

import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.user.session.SmsCaptchaApi;

class CaptchaSendCallback implements SmsCaptchaApi.SendCaptchaListener {

    final RegisterPresenter presenter;

    CaptchaSendCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCaptchaSent() {
        BaseActivity.requestDismissLoadingDialog();
        presenter.startResendCountdown();
    }

    @Override
    public void onCaptchaSendFailed(NetResult result) {
        BaseActivity.requestDismissLoadingDialog();
        presenter.stopResendCountdown();
    }

}
