/*
 * Shows one order-status entry with an icon, a title and a count that is hidden when it is zero.
 * Values come from XML attributes or from setters, and every setter redraws at once. So the three
 * child views must be bound before any setter runs.
 */
package com.jalsania.bumpstobabes.user.usercenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.res.StyleAttrs;

/**
 * 订单信息条目
 */
public class OrderInfoItemView extends RelativeLayout {

    protected TextView titleView;
    protected ImageView iconView;
    protected TextView numberView;
    private int counterType = 0;

    private int number;
    private Drawable icon;
    private String text;

    public OrderInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Attributes are read by position in StyleAttrs.OrderInfoItemView: 0 number, 1 icon, 2
            // text, 3 counter type. Without attrs all keep their defaults.
            TypedArray array = context.obtainStyledAttributes(attrs, StyleAttrs.OrderInfoItemView);
            number = array.getInteger(0, 0);
            icon = array.getDrawable(1);
            text = array.getString(2);
            counterType = array.getInteger(3, 0);
            array.recycle();
        }
    }

    public OrderInfoItemView(Context context) {
        this(context, null);
    }

    public void setNumber(int number) {
        this.number = number;
        updateViews();
    }

    public void setIconAttr(Drawable icon) {
        this.icon = icon;
        updateViews();
    }

    public void setTextAttr(String text) {
        this.text = text;
        updateViews();
    }

    public int getCounterType() {
        return counterType;
    }

    public void refresh() {
        updateViews();
    }

    /**
     * Example: number 5 shows "5", while number 0 makes the count INVISIBLE, which keeps its space
     * in the layout.
     */
    private void updateViews() {
        if (number != 0) {
            numberView.setVisibility(View.VISIBLE);
            numberView.setText(number+"");
        } else {
            numberView.setVisibility(View.INVISIBLE);
        }

        iconView.setImageDrawable(icon);
        titleView.setText(text);
    }
}
