package com.jalsania.bumpstobabes.widgets.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * The zoom of the image viewer: pinch or double tap scales the image of an ImageView between
 * MIN_SCALE and MAX_SCALE, a drag pans a zoomed image, and taps and long presses go to the
 * listeners set here. It takes over the ImageView's touches and its matrix until cleanup().
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    static final float MIN_SCALE = 1f;
    static final float MID_SCALE = 2f;
    static final float MAX_SCALE = 3f;

    ImageView imageView;
    /** The user's zoom and pan, applied after the image is fitted into the view. */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    OnViewTapListener viewTapListener;
    View.OnLongClickListener longClickListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new PhotoGestureListener(this));
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new PhotoScaleListener(this));
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        update();
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    /** Gives the ImageView back: no more touches are taken and the image fills it as before. */
    public void cleanup() {
        if (imageView != null) {
            imageView.setOnTouchListener(null);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        // A pinch in progress is not also taken as a scroll or a tap.
        if (!scaleDetector.isInProgress()) {
            handled |= gestureDetector.onTouchEvent(event);
        }
        // A zoomed image keeps its touches from the pager; at the normal size the pager may swipe.
        if (v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(currentScale() > MIN_SCALE);
        }
        return handled || event.getAction() == MotionEvent.ACTION_DOWN;
    }

    /** The user's zoom: 1 when the image just fits the view. */
    float currentScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Scales by factor about (focusX, focusY), kept within MIN_SCALE..MAX_SCALE. */
    void scaleBy(float factor, float focusX, float focusY) {
        float scale = currentScale();
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
        update();
    }

    void panBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        update();
    }

    /**
     * Fits the image into the view, applies the user's zoom and pan, and moves the image back so
     * that no gap opens at an edge the image covers.
     */
    private void update() {
        Drawable drawable = imageView == null ? null : imageView.getDrawable();
        if (drawable == null) {
            return;
        }
        // Before its first layout the view's size is the one its layout params ask for.
        int width = imageView.getWidth() > 0 ? imageView.getWidth() : imageView.getLayoutParams().width;
        int height = imageView.getHeight() > 0 ? imageView.getHeight() : imageView.getLayoutParams().height;
        if (width <= 0 || height <= 0) {
            return;
        }
        RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.setRectToRect(source, new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        if (currentScale() <= MIN_SCALE) {
            suppMatrix.reset();
        }
        drawMatrix.postConcat(suppMatrix);
        RectF rect = new RectF(source);
        drawMatrix.mapRect(rect);
        float dx = rect.width() <= width ? (width - rect.width()) / 2 - rect.left
                : rect.left > 0 ? -rect.left : rect.right < width ? width - rect.right : 0;
        float dy = rect.height() <= height ? (height - rect.height()) / 2 - rect.top
                : rect.top > 0 ? -rect.top : rect.bottom < height ? height - rect.bottom : 0;
        suppMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        imageView.setImageMatrix(drawMatrix);
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
