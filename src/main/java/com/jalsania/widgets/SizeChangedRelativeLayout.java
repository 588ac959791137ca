/*
 * A RelativeLayout that reports each size change to one optional listener, after the layout's own
 * handling of the change has run.
 */
package com.jalsania.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SizeChangedRelativeLayout extends RelativeLayout {
    
    /**
     * Only one listener is held. Setting another replaces it, and setting null turns reporting
     * off.
     */
    private OnSizeChangedListener onSizeChangedListener;

    public SizeChangedRelativeLayout(Context context) {
        super(context);
    }

    public SizeChangedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeChangedRelativeLayout(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument superclass constructor exists only from API 21, so this constructor needs
     * that level.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SizeChangedRelativeLayout(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (onSizeChangedListener != null) {
            // Receives the new width and height followed by the previous ones, in pixels. The
            // previous values are 0 when the view has just been added.
            onSizeChangedListener.onSizeChanged2(w, h, oldw, oldh);
        }
    }
    
    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.onSizeChangedListener = listener;
    }
    
    public interface OnSizeChangedListener {
        void onSizeChanged2(int w, int h, int oldw, int oldh);
    }
}
