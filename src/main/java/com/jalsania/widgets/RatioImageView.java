/*
 * Image view whose measured height is its measured width times a ratio read from XML attributes.
 * Each constructor passes its style arguments to one attribute reader, and onMeasure replaces the
 * height only when that ratio is positive.
 */
package com.jalsania.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片ImageView
 * 根据比例计算高度
 * ratio为高度和宽度的比例，即height = width * ratio
 */

public class RatioImageView extends ImageView {

    private float ratio;
    
    public RatioImageView(Context context) {
        super(context);
        
        initAttributes(context, null, 0, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        initAttributes(context, attrs, 0, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        initAttributes(context, attrs, defStyle, 0);
    }
    
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RatioImageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
       
        initAttributes(context, attrs, defStyle, defStyleRes);
    }
    
    private void initAttributes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView, defStyle, defStyleRes);
        // A missing attribute yields -1, which onMeasure treats as off, so the view measures as a
        // plain ImageView.
        ratio = typedArray.getFloat(R.styleable.RatioImageView_ratio, -1f);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures normally first, so getMeasuredWidth holds the width the parent allowed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        if (ratio > 0f) {
            // Example: a width of 300 with ratio 0.75 gives a height of 225, and the cast
            // truncates, so a width of 301 with ratio 0.5 gives 150.
            setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * ratio));
        }
    }
}
