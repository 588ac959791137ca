/*
 * Counts finished image loads for WelcomeActivity and marks the launcher operation as loaded once
 * the count reaches mImages.
 */
package com.jalsania.bumpstobabes.welcome;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class WelcomeImageListener implements ImageLoadingListener {
    final WelcomeActivity activity;

    WelcomeImageListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap loadedImage) {
        activity.mCurrentLoadedImages ++;
        // Failed or cancelled loads are not counted, so one failure keeps the flag false; with
        // mImages 3 it turns true only on the third completion.
        activity.mLoadedLauncherOperation = (activity.mCurrentLoadedImages == activity.mImages);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
