package com.jalsania.bumpstobabes.user.babyroom;

import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.user.session.UserSession;

/** Shows the saved user; a failure leaves the rows as they were (the server's popup tells why). */
class UserInfoSaveCallback implements UserSession.UpdateUserCallback {
    final UserInfoActivity activity;

    UserInfoSaveCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        BaseActivity.requestDismissLoadingDialog();
        activity.onSaved();
    }

    @Override
    public void onFailure(NetResult result) {
        BaseActivity.requestDismissLoadingDialog();
    }
}
