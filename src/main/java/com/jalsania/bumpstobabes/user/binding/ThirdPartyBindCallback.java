package com.jalsania.bumpstobabes.user.binding;

import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.base.BaseActivity;

/**
 * The third-party sign-in is bound to the account: signing in by it completes the binding.
 */
class ThirdPartyBindCallback implements AccountBindingApi.AccountBindingCallback {

    final BindingPresenter presenter;

    ThirdPartyBindCallback(BindingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        presenter.loginByThirdParty();
    }

    @Override
    public void onFailure(NetResult netResult) {
        BaseActivity.requestDismissLoadingDialog();
        presenter.pageView.onBindFail();
    }
}
