/*
 * Adapts drawee controller callbacks to ImageLoadListener. It passes the caller's image id and
 * view, not the controller's own id.
 */
package com.jalsania.widgets.image;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;

final class BumpsImageControllerListener extends BaseControllerListener {

    final ImageLoadListener callback;
    final String imageId;
    final BumpsImageView view;

    BumpsImageControllerListener(ImageLoadListener callback, String imageId, BumpsImageView view) {
        this.callback = callback;
        this.imageId = imageId;
        this.view = view;
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
        // The raw superclass hands the info over as an Object. Anything other than an ImageInfo
        // would throw ClassCastException here.
        notifyImageSet(id, (com.facebook.imagepipeline.image.ImageInfo) imageInfo, anim);
    }

    public void notifyImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable anim) {
        super.onFinalImageSet(id, imageInfo, anim);
        // A null callback is allowed: the superclass is still notified and nothing else happens.
        if (callback != null) {
            callback.onLoadSucceeded(imageId, view, imageInfo);
        }
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        if (callback != null) {
            callback.onLoadFailed(imageId, view);
        }
    }
}
