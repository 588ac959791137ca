/*
 * An image view whose measured width is always the current weight times the screen width; the
 * height spec passes through unchanged.
 */
package com.jalsania.bumpstobabes.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.widgets.image.BumpsImageView;

public class WeightBumpsImageView extends BumpsImageView{

    private float weight = 1.0f;

    public WeightBumpsImageView(Context context) {
        super(context);
    }

    public WeightBumpsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeightBumpsImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWeight(float weight) {
        // Only values strictly between 0 and 1 are accepted; any other value, including 1, is
        // ignored and the previous weight stays.
        if (weight > 0 && weight < 1) {
            this.weight = weight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY overrides whatever width the parent offers. Example: weight 0.5 on a 1080px-wide
        // screen gives exactly 540px.
        super.onMeasure(MeasureSpec.makeMeasureSpec((int)(BumpsApplication.getScreenWidthPixels() * weight), MeasureSpec.EXACTLY),
                heightMeasureSpec);
    }
}
