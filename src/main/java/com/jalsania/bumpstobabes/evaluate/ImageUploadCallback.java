/*
 * Receives the progress and outcome of one slot's image upload and writes them back into that
 * PickImageItem's views and state. Progress drives the image's percentage. Success moves the slot
 * to state 3 with the server URL. Failure moves it to state 4, clears the URL and shows a failure
 * image. Both outcomes show the delete icon and tell the item's listener, if it is set, that
 * uploading has stopped.
 */
package com.jalsania.bumpstobabes.evaluate;

import android.util.Log;
import android.view.View;

import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.photo.BitmapLoader;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;

class ImageUploadCallback implements BumpsImageLoader.UploadProgressCallback {
    final PickImageItem item;

    ImageUploadCallback(PickImageItem item) {
        this.item = item;
    }

    @Override
    public void onUploadProgress(float progress) {
        Log.d(PickImageItem.TAG, "uploading. progress is " + progress);
        // Scales the fraction to a whole percent by truncating, so 0.456 gives 45.
        item.contentImage.setProgress((int) (progress * 100));
        item.contentImage.invalidate();
    }

    @Override
    public void onUploadSuccess(final String url) {
        Log.d(PickImageItem.TAG, "upload image success, url is " + url);
        BitmapLoader.moveToCache(url, item.imageFile);
        // can delete
        item.pickImageState.setState(3);
        item.pickImageState.setUploadedUrl(url);
        item.deleteImage.setVisibility(View.VISIBLE);
        if (item.listener != null) {
            item.listener.onUploadStateChanged(false);
        }
    }

    @Override
    public void onUploadError(NetResult netResult) {
        Log.d(PickImageItem.TAG, "upload image fail, reason is " + netResult.getDetail());
        // upload failed
        item.pickImageState.setState(4);
        // Clearing the URL keeps this slot out of the image URLs that getRawEvaluate gathers for
        // submission.
        item.pickImageState.setUploadedUrl(null);
        ToastUtils.showToast(R.string.image_upload_fail);
        BumpsImageLoader.setResourceImage(item.contentImage, R.drawable.image_upload_fail);
        item.contentImage.setProgress(100);
        item.contentImage.invalidate();
        item.deleteImage.setVisibility(View.VISIBLE);
        if (item.listener != null) {
            item.listener.onUploadStateChanged(false);
        }
    }
}
