/*
 * No-op UIL loading listener: subclass it and override only the callbacks you need, e.g.
 * onLoadingComplete. It is abstract, so it is used through a subclass even though no method is
 * abstract.
 */
package com.jalsania.bumpstobabes.utils.image;

import android.graphics.Bitmap;
import android.view.View;

public abstract class ImageLoadingAdapter implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    @Override
    public void onLoadingStarted(String finalUrl, View view) {}
    @Override
    public void onLoadingCancelled(String imageUri, View view) {}
    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {}
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {}
}
