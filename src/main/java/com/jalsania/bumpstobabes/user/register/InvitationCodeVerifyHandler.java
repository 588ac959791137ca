/*
 * Receives the server's answer about an invitation code. On success it stores the checked code on
 * the presenter and advances the page, so the presenter keeps a code only after the server accepts
 * it.
 */
package com.jalsania.bumpstobabes.user.register;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.user.manager.RegisterManager;

class InvitationCodeVerifyHandler implements RegisterManager.InvitationCodeCallback {

    final RegisterPresenter presenter;
    final String invitationCode;

    InvitationCodeVerifyHandler(RegisterPresenter presenter, String invitationCode) {
        this.presenter = presenter;
        this.invitationCode = invitationCode;
    }

    @Override
    public void onSuccess() {
        BaseActivity.requestDismissLoadingDialog();
        presenter.invitationCode = invitationCode;
        presenter.goToNextPage();
    }

    @Override
    public void onFailure(Code code) {
        BaseActivity.requestDismissLoadingDialog();
        // Only code -71 opens the error dialog; any other failure code just dismisses the loading
        // dialog and leaves the user on the current page.
        if(code.getCode() == -71){
            presenter.showErrorDialog(R.string.register_invitation_code_not_exist);
            return;
        }
    }

}
