/*
 * Receives the SMS send result for BindingPresenter: both paths dismiss the loading dialog, then
 * success starts the resend countdown and failure stops it and shows 0, without reading the
 * result.
 */
package com.jalsania.bumpstobabes.user.binding;

import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.user.session.SmsCaptchaApi;

class CaptchaSendCallback implements SmsCaptchaApi.SendCaptchaListener {
    final BindingPresenter presenter;

    CaptchaSendCallback(BindingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCaptchaSent() {
        BaseActivity.requestDismissLoadingDialog();
        presenter.startCountdown();
    }

    @Override
    public void onCaptchaSendFailed(NetResult result) {
        BaseActivity.requestDismissLoadingDialog();
        presenter.stopCountdown();
    }
}
