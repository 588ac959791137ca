/*
 * Image view whose measured width can be fixed as a fraction of the screen width, while height
 * measurement is left to the parent class.
 */
package com.jalsania.bumpstobabes.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.widgets.image.BumpsImageView;

/**
 * 图片宽度占屏幕宽度的百分比
 */

public class PercentageScreenWidthImageView extends BumpsImageView {

    /**
     * Negative by default, which turns the width override off.
     */
    private float screenWidthFactor = -1;

    public PercentageScreenWidthImageView(Context context) {
        super(context);
    }

    public PercentageScreenWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentageScreenWidthImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScreenWidthFactor(float factor) {
        this.screenWidthFactor = factor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only factors in (0, 1] apply: 0.5 on a 1080 px screen forces an exact width of 540 px.
        // Zero, negative values and values above 1 keep the incoming spec. A new factor takes
        // effect on the next measure pass.
        if (0 < screenWidthFactor && screenWidthFactor <= 1) {
            int width = (int) (BumpsApplication.getScreenWidthPixels() * screenWidthFactor);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
