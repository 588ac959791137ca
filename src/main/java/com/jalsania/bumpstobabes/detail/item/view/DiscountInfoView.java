/*
 * Holds the discountType and discountMsg text views, which a subclass binds from its layout; the
 * class itself sets no text.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class DiscountInfoView extends FrameLayout {

    protected TextView discountType;
    protected TextView discountMsg;

    public DiscountInfoView(Context context) {
        super(context);
    }

    public DiscountInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscountInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
