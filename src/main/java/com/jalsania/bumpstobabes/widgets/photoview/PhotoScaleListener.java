/*
 * Each pinch step that a ScaleGestureDetector reports becomes a call to the attacher's scaleBy,
 * which clamps the zoom and redraws the image.
 */
package com.jalsania.bumpstobabes.widgets.photoview;

import android.view.ScaleGestureDetector;

/**
 * A pinch scales the attacher's image about the fingers' middle.
 */
class PhotoScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final PhotoViewAttacher attacher;

    PhotoScaleListener(PhotoViewAttacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The image view is null once cleanup has run, so pinches after that do nothing.
        if (attacher.imageView != null) {
            // The factor is the change since the last step, so steps multiply: 1.5 and then 1.5
            // take a zoom of 1 to 2.25.
            attacher.scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        }
        return true;
    }
}
