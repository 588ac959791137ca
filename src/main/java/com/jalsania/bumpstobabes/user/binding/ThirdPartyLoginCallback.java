package com.jalsania.bumpstobabes.user.binding;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.user.session.UserSession;

/**
 * The sign-in by the newly bound third-party account: the session is the user's, the completed
 * page follows.
 */
class ThirdPartyLoginCallback implements UserSession.LoginCallback {

    final BindingPresenter presenter;

    ThirdPartyLoginCallback(BindingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        BaseActivity.requestDismissLoadingDialog();
        presenter.pageView.onBindSuccess(presenter.getPhone());
        presenter.view.toNextPage();
    }

    @Override
    public void onFailure(Code code) {
        BaseActivity.requestDismissLoadingDialog();
        presenter.pageView.onBindFail();
    }
}
