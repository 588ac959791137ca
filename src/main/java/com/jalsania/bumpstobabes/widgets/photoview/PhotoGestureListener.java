package com.jalsania.bumpstobabes.widgets.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Taps, double taps, drags and long presses on the attacher's image.
 */
class PhotoGestureListener extends GestureDetector.SimpleOnGestureListener {

    final PhotoViewAttacher attacher;

    PhotoGestureListener(PhotoViewAttacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (attacher.viewTapListener != null && attacher.imageView != null) {
            attacher.viewTapListener.onViewTap(attacher.imageView, e.getX(), e.getY());
        }
        return true;
    }

    /** Double tap steps the zoom: normal, middle, largest, then back to normal. */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (attacher.imageView != null) {
            float scale = attacher.currentScale();
            float target = scale < PhotoViewAttacher.MID_SCALE ? PhotoViewAttacher.MID_SCALE
                    : scale < PhotoViewAttacher.MAX_SCALE ? PhotoViewAttacher.MAX_SCALE : PhotoViewAttacher.MIN_SCALE;
            attacher.scaleBy(target / scale, e.getX(), e.getY());
        }
        return true;
    }

    /** A drag pans only a zoomed image; at the normal size it is left to the pager. */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (attacher.imageView == null || attacher.currentScale() <= PhotoViewAttacher.MIN_SCALE) {
            return false;
        }
        attacher.panBy(-distanceX, -distanceY);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (attacher.longClickListener != null && attacher.imageView != null) {
            attacher.longClickListener.onLongClick(attacher.imageView);
        }
    }
}
