/*
 * A text label that measures normally and then sets both sides to the larger of its measured width
 * and height, so it is always square; for example, 40 by 24 becomes 40 by 40.
 */
package com.jalsania.bumpstobabes.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class XSelectNLabelView extends TextView{


    public XSelectNLabelView(Context context) {
        super(context);
    }

    public XSelectNLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int size = Math.max(getMeasuredHeight(), getMeasuredWidth());

        setMeasuredDimension(size, size);
    }

}
