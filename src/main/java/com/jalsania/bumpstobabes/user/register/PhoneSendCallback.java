/*
 * Continues registration after the server accepts the phone number. Success dismisses the loading
 * dialog and passes the invitation code that was entered with the phone to the presenter's check.
 * Failure only dismisses the dialog.
 */
package com.jalsania.bumpstobabes.user.register;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.user.manager.RegisterManager;

class PhoneSendCallback implements RegisterManager.RegisterVerifyCallback {
    final RegisterPresenter presenter;
    final String invitationCode;

    PhoneSendCallback(RegisterPresenter presenter, String invitationCode) {
        this.presenter = presenter;
        this.invitationCode = invitationCode;
    }

    @Override
    public void onSuccess() {
        BaseActivity.requestDismissLoadingDialog();
        presenter.checkInvitationCode(invitationCode);
    }

    @Override
    public void onFailure(Code code) {
        BaseActivity.requestDismissLoadingDialog();
    }

}
