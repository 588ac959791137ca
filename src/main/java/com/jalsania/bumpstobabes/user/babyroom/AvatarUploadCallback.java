/*
 * Receives the result of an avatar upload that BabyEditPresenter starts. On success it passes the
 * uploaded URL to the presenter's listener; on success or error it dismisses the loading dialog
 * that the upload showed.
 */
package com.jalsania.bumpstobabes.user.babyroom;

import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;

class AvatarUploadCallback implements BumpsImageLoader.UploadCallback {
    final BabyEditPresenter editor;

    AvatarUploadCallback(BabyEditPresenter editor) {
        this.editor = editor;
    }

    @Override
    public void onUploadSuccess(String url) {
        editor.listener.onUploadImageSuccess(url);
        BaseActivity.requestDismissLoadingDialog();
    }

    @Override
    public void onUploadError(NetResult netResult) {
        BaseActivity.requestDismissLoadingDialog();
    }
}
