package com.jalsania.bumpstobabes.user.binding;

import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.user.session.SmsCaptchaApi;
import com.jalsania.bumpstobabes.utils.ToastUtils;

/**
 * A verified SMS captcha moves on to the password page; a wrong one (-38) says whether a new one
 * may be asked for yet.
 */
class VerifyCaptchaCallback implements SmsCaptchaApi.VerifyCaptchaListener {

    final BindingPresenter presenter;

    VerifyCaptchaCallback(BindingPresenter presenter) {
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
        if (result.getCode() == -38) {
            boolean counting = presenter.captchaTimer != null && presenter.captchaTimer.isRunning();
            ToastUtils.showToast(counting ? R.string.text_sms_captcha_invalid_counting
                    : R.string.text_sms_captcha_invalid_uncount);
        }
    }
}
