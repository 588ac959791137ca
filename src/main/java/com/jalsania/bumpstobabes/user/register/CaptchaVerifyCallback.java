/*
 * Handles the result of SMS captcha verification during registration. Success dismisses the
 * loading dialog and moves the registration view to its next page; a failure may show a toast.
 */
package com.jalsania.bumpstobabes.user.register;

import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.user.session.SmsCaptchaApi;
import com.jalsania.bumpstobabes.utils.ToastUtils;

class CaptchaVerifyCallback implements SmsCaptchaApi.VerifyCaptchaListener {

    final RegisterPresenter presenter;

    CaptchaVerifyCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCaptchaVerified() {
        BaseActivity.requestDismissLoadingDialog();
        presenter.view.toNextPage();
    }

    @Override
    public void onCaptchaVerifyFailed(NetResult result) {
        BaseActivity.requestDismissLoadingDialog();
        // Only result code -38 shows a toast; any other failure just closes the dialog. The
        // message chosen depends on whether a resend countdown is running, and a timer that was
        // never created counts as not running.
        if (result.getCode() == -38) {
            if (presenter.resendTimer == null || !presenter.resendTimer.isRunning()) {
                ToastUtils.showToast(R.string.text_sms_captcha_invalid_uncount);
            } else {
                ToastUtils.showToast(R.string.text_sms_captcha_invalid_counting);
            }
        }
    }

}
