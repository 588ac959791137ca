/*
 * Handles the phone check started by BindingPresenter.submitPhone. Success, or error code -12 with
 * alreadyBound set true, dismisses the loading dialog and moves the view to the next page; any
 * other failure only dismisses the dialog.
 */
package com.jalsania.bumpstobabes.user.binding;

import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.base.BaseActivity;

class PhoneCheckCallback implements AccountBindingApi.AccountBindingCallback {
    final BindingPresenter presenter;

    PhoneCheckCallback(BindingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        BaseActivity.requestDismissLoadingDialog();
        presenter.view.toNextPage();
        resetAlreadyBound();
    }

    @Override
    public void onFailure(NetResult netResult) {
        BaseActivity.requestDismissLoadingDialog();
        int errorCode = netResult.getCode();
        if (errorCode == -12) {
            presenter.alreadyBound = true;
            presenter.view.toNextPage();
            // Reset right after toNextPage, so the next page must read isAlreadyBound during that
            // call.
            resetAlreadyBound();
        }
    }

    private void resetAlreadyBound() {
        presenter.alreadyBound = false;
    }
}
