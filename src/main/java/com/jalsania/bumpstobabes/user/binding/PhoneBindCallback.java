package com.jalsania.bumpstobabes.user.binding;

import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.base.BaseActivity;

/**
 * A new phone got its account and session: the third-party sign-in is bound to it next. -18 asks
 * for the image captcha, -45 for a new SMS captcha.
 */
class PhoneBindCallback implements AccountBindingApi.AccountBindingCallback {

    final BindingPresenter presenter;

    PhoneBindCallback(BindingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        BaseActivity.requestDismissLoadingDialog();
        presenter.bindThirdParty();
    }

    @Override
    public void onFailure(NetResult netResult) {
        BaseActivity.requestDismissLoadingDialog();
        if (netResult.getCode() == -18) {
            presenter.view.showImageCaptcha();
        } else if (netResult.getCode() == -45) {
            presenter.view.showSmsValidateExpiredView();
        } else {
            presenter.pageView.onBindFail();
        }
    }
}
