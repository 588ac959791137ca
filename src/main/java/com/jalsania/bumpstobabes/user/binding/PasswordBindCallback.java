package com.jalsania.bumpstobabes.user.binding;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.user.session.UserSession;

/**
 * The phone's own account signed in with its password: the third-party sign-in is bound to it
 * next. -18 asks for the image captcha; the server's message shows for other failures.
 */
class PasswordBindCallback implements UserSession.LoginCallback {

    final BindingPresenter presenter;

    PasswordBindCallback(BindingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        BaseActivity.requestDismissLoadingDialog();
        presenter.bindThirdParty();
    }

    @Override
    public void onFailure(Code code) {
        BaseActivity.requestDismissLoadingDialog();
        if (code.getCode() == -18) {
            presenter.view.showImageCaptcha();
        } else {
            presenter.pageView.onBindFail();
        }
    }
}
