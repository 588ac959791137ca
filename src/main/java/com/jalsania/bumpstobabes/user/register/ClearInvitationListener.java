/*
 * Dialog button handler that clears the presenter's stored invitation code, closes the dialog and
 * continues registration to the next page without a code.
 */
package com.jalsania.bumpstobabes.user.register;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;

class ClearInvitationListener implements BTDialog.OnButtonClickListener{
    final RegisterPresenter presenter;

    ClearInvitationListener(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onButtonClicked(BTDialog dialog, int buttonIndex, TextView textView) {
        presenter.invitationCode = null;
        dialog.dismiss();
        presenter.goToNextPage();
    }

}
