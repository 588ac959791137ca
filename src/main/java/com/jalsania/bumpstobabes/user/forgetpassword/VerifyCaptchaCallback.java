/*
 * Handles the outcome of an SMS captcha check. Success dismisses the loading dialog and moves the
 * activity to the next page. Failure dismisses the dialog and shows a toast only for one specific
 * failure code, choosing the text by whether the resend countdown is still running.
 */
package com.jalsania.bumpstobabes.user.forgetpassword;

import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.user.session.SmsCaptchaApi;
import com.jalsania.bumpstobabes.utils.ToastUtils;

/**
 * 忘记密码【输入短信验证码】页面数据请求回调。
 */
class VerifyCaptchaCallback implements SmsCaptchaApi.VerifyCaptchaListener {

    final ForgetPasswordPresenter presenter;

    VerifyCaptchaCallback(ForgetPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCaptchaVerified() {
        //验证成功,不论手机号是否一致
        BaseActivity.requestDismissLoadingDialog();
        presenter.activity.toNextPage();
    }

    @Override
    public void onCaptchaVerifyFailed(NetResult failure) {
        BaseActivity.requestDismissLoadingDialog();
        // Only code -38 gives feedback here; any other failure code just closes the dialog.
        if (failure.getCode() == -38) {
            // A timer that was never created counts as not running, so the uncounted message is
            // shown.
            if (presenter.countdownTimer != null && presenter.countdownTimer.isRunning()) {
                ToastUtils.showToast(R.string.text_sms_captcha_invalid_counting);
            } else {
                ToastUtils.showToast(R.string.text_sms_captcha_invalid_uncount);
            }
        }
    }

}
