/*
 * List footer that shows a spinning image with a loading label, or a no-more label. Child views
 * are looked up in onFinishInflate, so the view must come from a layout such as the one inflate2
 * uses. The rotation animator is created on the first show and reused.
 */
package com.jalsania.bumpstobabes.widgets;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

/**
 * Footer部的加载view
 */
public class FooterLoadingView extends FrameLayout {
    private TextView loadingText;
    private ImageView loadingImage;

    private ObjectAnimator rotateAnimator;

    public FooterLoadingView(Context context) {
        super(context);
    }

    public FooterLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FooterLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FooterLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public static FooterLoadingView inflate2(ViewGroup parent) {
        // The layout's root must be a FooterLoadingView for the cast; attachToRoot is false, so
        // the caller adds the returned view to its parent.
        return (FooterLoadingView) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_footer_loading, parent, false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingImage = (ImageView) findViewById(R.id.imageViewLoading);
        loadingText = (TextView) findViewById(R.id.textViewLoading);
    }

    private void initAnimator() {
        // One full turn every 500 ms, repeated without end at constant speed until stopAnimation
        // cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(loadingImage, "rotation", 0, 360.0f);
        rotateAnimator.setDuration(500);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    public void show() {
        if (rotateAnimator == null) {
            initAnimator();
        }
        this.rotateAnimator.start();
        loadingImage.setVisibility(View.VISIBLE);
        loadingText.setText(R.string.loading);
    }

    public void showNoMore() {
        // Changes only the label; the image stays visible and keeps spinning unless stopAnimation
        // is called.
        loadingText.setText(R.string.no_more);
    }

    public void stopAnimation() {
        // A no-op before the first show, when no animator exists yet.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }
}
