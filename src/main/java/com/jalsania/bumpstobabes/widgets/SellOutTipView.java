/*
 * A frame holding one tip text view that shows an offline or sold-out message depending on item
 * status. The constructor reads a scale percentage from a style attribute but creates no tipView.
 * A subclass must assign tipView first, and only then can applyScale, setScale, setTipText and
 * setStatus be used. SellOutTipView_ does this after inflation and then applies the scale.
 */
package com.jalsania.bumpstobabes.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.res.StyleAttrs;

/**
 * 用于显示卖完了的 UI
 */
public class SellOutTipView extends FrameLayout {

    protected TextView tipView;
    //默认值是最大 1，最小 0
    private float scale = 1;

    public SellOutTipView(Context context) {
        this(context, null);
    }

    public SellOutTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SellOutTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.SellOutTipView);
        // The attribute is a percentage with default 100, so a value of 80 becomes scale 0.8;
        // setScale clamps it later.
        scale = (float) (1.0 * a.getInteger(0, 100) / 100.0);
        a.recycle();
    }

    protected void applyScale() {
        setScale(this.scale);
    }

    public void setScale(float scale) {
        Log.d("SellOutTipView", "setScale() called with: " + "scale = [" + scale + "]");
        if (scale > 1) {
            this.scale = 1;
        } else if (scale < 0) {
            this.scale = 0;
        } else {
            this.scale = scale;
        }
        Log.d("SellOutTipView", "setScale() called with: " + "mScale = [" + this.scale + "]");
        // Height, width and text size are each multiplied by the clamped scale against their
        // current values. For example, a 100px height at scale 0.8 becomes 80px, and the int cast
        // drops fractions.
        tipView.getLayoutParams().height = (int) (tipView.getLayoutParams().height * this.scale);
        tipView.getLayoutParams().width = (int) (tipView.getLayoutParams().width * this.scale);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipView.getTextSize() * this.scale);
        tipView.requestLayout();
    }

    public void setTipText(String text) {
        tipView.setText(text);
    }

    /**
     * Offline takes priority: an unvalidated item shows the offline text whatever its
     * availability. Only an item that is both validated and available hides the tip.
     */
    public void setStatus(boolean validated, boolean available) {
        if (!validated) {
            tipView.setText(R.string.text_item_detail_item_offline);
            tipView.setVisibility(VISIBLE);
        } else {
            if (!available) {
                tipView.setText(R.string.text_item_detail_item_sell_out);
                tipView.setVisibility(VISIBLE);
            } else {
                tipView.setVisibility(GONE);
            }
        }
    }
}
