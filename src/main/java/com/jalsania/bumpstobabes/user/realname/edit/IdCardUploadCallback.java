package com.jalsania.bumpstobabes.user.realname.edit;

import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;

/** The upload of an ID photo: its progress to the form, its address or failure to the presenter. */
class IdCardUploadCallback implements BumpsImageLoader.UploadProgressCallback {

    private final RealNamePresenter presenter;

    IdCardUploadCallback(RealNamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUploadProgress(float progress) {
        presenter.view.onUploadImageProgress(progress);
    }

    @Override
    public void onUploadSuccess(String imageUrl) {
        presenter.onUploaded(imageUrl);
    }

    @Override
    public void onUploadError(NetResult error) {
        presenter.onUploadFailed();
    }
}
