/*
 * Closes the image screen when the photo is tapped by finishing the activity that hosts the
 * ImageDetailView; the instanceof check skips this when the view's context is not an Activity.
 */
package com.jalsania.bumpstobabes.imagesdetails;

import android.app.Activity;
import android.view.View;

import com.jalsania.bumpstobabes.widgets.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {
    final ImageDetailView imageDetailView;

    PhotoTapListener(ImageDetailView imageDetailView) {
        this.imageDetailView = imageDetailView;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        if (this.imageDetailView.getContext() instanceof Activity) {
            ((Activity) this.imageDetailView.getContext()).finish();
        }
    }
}
