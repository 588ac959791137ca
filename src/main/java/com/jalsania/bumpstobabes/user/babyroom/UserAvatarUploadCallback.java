package com.jalsania.bumpstobabes.user.babyroom;

import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;

/** Saves the uploaded avatar as the user's; on error only the dialog closes. */
class UserAvatarUploadCallback implements BumpsImageLoader.UploadCallback {
    final UserInfoActivity activity;

    UserAvatarUploadCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadSuccess(String url) {
        BaseActivity.requestDismissLoadingDialog();
        activity.onAvatarUploaded(url);
    }

    @Override
    public void onUploadError(NetResult netResult) {
        BaseActivity.requestDismissLoadingDialog();
    }
}
