/*
 * Loading indicator that combines a frame-animated water image, a rotating circle image and an
 * optional text line, all from view_loading. start runs both animations and stop2 halts them. The
 * text can be changed, hidden or shown on its own.
 */
package com.jalsania.bumpstobabes.widgets;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

public class LoadingView extends FrameLayout {
    private ImageView waterImage;
    private ImageView circleImage;
    private TextView textView;

    private ObjectAnimator rotateAnimator;

    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_loading, this, true);
        waterImage = (ImageView) findViewById(R.id.imageViewWater);
        circleImage = (ImageView) findViewById(R.id.imageViewCircle);
        textView = (TextView) findViewById(R.id.textView);
    }

    public void start() {
        Drawable waterDrawable = waterImage.getDrawable();
        // The cast assumes the layout gives the water image an AnimationDrawable; with no
        // drawable, only the circle rotates.
        if (waterDrawable != null) {
            ((AnimationDrawable) waterDrawable).start();
        }
        // The animator is created on the first start and reused after that, so repeated start
        // calls restart the same animation instead of stacking new ones.
        if (rotateAnimator == null) {
            // Rotates counterclockwise. Ending at −359 rather than −360 avoids showing the same
            // angle at both ends of each loop.
            rotateAnimator = ObjectAnimator.ofFloat(circleImage, "rotation", 0, -359);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatMode(ObjectAnimator.INFINITE);
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            // One full turn every 750 ms at constant speed.
            rotateAnimator.setDuration(750);
        }
        rotateAnimator.start();
    }

    /**
     * Checks for null, so calling it before start or calling it twice does nothing. Cancelling
     * leaves the circle at its current angle.
     */
    public void stop2() {
        if (waterImage != null && waterImage.getDrawable() != null) {
            ((AnimationDrawable) waterImage.getDrawable()).stop();
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    /**
     * Takes a string resource id.
     */
    public void setLoadingText(int res) {
        textView.setText(res);
    }

    public void setLoadingText(CharSequence charSequence) {
        textView.setText(charSequence);
    }

    public void hideText() {
        textView.setVisibility(GONE);
    }

    public void showText() {
        textView.setVisibility(VISIBLE);
    }

}
