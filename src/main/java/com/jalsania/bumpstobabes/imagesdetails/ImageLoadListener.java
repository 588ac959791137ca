/*
 * Receives image loader callbacks for one ImageDetailView. When showLoading is set, the loading
 * dialog requested at start is dismissed on completion, failure or cancellation.
 */
package com.jalsania.bumpstobabes.imagesdetails;

import android.graphics.Bitmap;
import android.view.View;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
    final ImageDetailView imageDetailView;
    final boolean showLoading;

    ImageLoadListener(ImageDetailView imageDetailView, boolean showLoading) {
        this.imageDetailView = imageDetailView;
        this.showLoading = showLoading;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if (showLoading) {
            BaseActivity.requestShowLoadingDialog();
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (showLoading) {
            BaseActivity.requestDismissLoadingDialog();
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The view is marked loaded before anything else, and only this callback sets the flag, so
        // failures leave the page loadable again.
        imageDetailView.loaded = true;
        if (showLoading) {
            BaseActivity.requestDismissLoadingDialog();
        }
        // The view is sized before the bitmap is set, and the photo view is attached last, once
        // the bitmap is in place.
        imageDetailView.fitImageToScreen(loadedImage);
        imageDetailView.imageView.setImageBitmap(loadedImage);
        imageDetailView.setupPhotoView();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if (showLoading) {
            BaseActivity.requestDismissLoadingDialog();
        }
    }
}
