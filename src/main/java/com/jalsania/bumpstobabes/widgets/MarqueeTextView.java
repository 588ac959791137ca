/*
 * TextView that always reports itself focused, so a marquee ellipsize setting scrolls its text
 * even while another view has focus.
 */
package com.jalsania.bumpstobabes.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯效果
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * TextView scrolls a marquee only when the view is focused or selected; returning true meets
     * that condition without taking focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

}
