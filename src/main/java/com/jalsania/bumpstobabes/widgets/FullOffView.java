/*
 * Shows a spend-threshold offer as a type label plus a content line, both inflated from
 * view_full_off. The starting type and content come from layout attributes. bindDiscount then
 * replaces them from a DiscountInfoBean and calls updateTexts, which is the only method that
 * writes to the two text views. setOffType and setOffConent only store their values, so
 * updateTexts must run after them before the change appears.
 */
package com.jalsania.bumpstobabes.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.res.StyleAttrs;
import com.jalsania.bumpstobabes.entity.net.DiscountInfoBean;

/**
 * 满减信息View
 */
public class FullOffView extends LinearLayout {
    private Context context;

    private View rootView;
    private TextView offTypeView;
    private TextView offContentView;

    private DiscountInfoBean discountInfo;

    /**
     * 满减类型
     */
    private int offType;
    /**
     * 满减内容
     */
    private String offContent;

    public FullOffView(Context context) {
        this(context, null);
    }

    public FullOffView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullOffView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with attachToRoot true returns this view itself, so later visibility changes
        // on rootView show or hide the whole widget.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_full_off, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleAttrs.FullOff);
        // Attribute index 0 is the type and index 1 the content; the type defaults to 2, and the
        // content is null when the attribute is absent.
        offType = typedArray.getInt(0, 2);
        offContent = typedArray.getString(1);
        typedArray.recycle();
        findViews();
    }

    private void findViews() {
        offTypeView = (TextView) rootView.findViewById(R.id.mTextViewOffType);
        offContentView = (TextView) rootView.findViewById(R.id.mTextViewOffContent);
        updateTexts();
    }

    public void setOffConent(String offContent) {
        this.offContent = offContent;
    }

    /**
     * A null discount is ignored and the current texts stay. An unmatched discount hides the view
     * and returns without touching the texts.
     */
    public void bindDiscount(DiscountInfoBean discount) {
        if (discount == null) {
            return;
        }
        discountInfo = discount;
        if (!discountInfo.match) {
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        offType = discountInfo.type;
        switch (offType) {
            case 1:
                // The discount is kept in tenths: 85 gives "8.5" and 80 gives "8".
                String discount2 = (discount.discount % 10 == 0)
                        ? discount.discount / 10 + ""
                        : String.format("%d.%d", discount.discount / 10, discount.discount % 10);
                // The trigger price is cast to int, so any fraction is dropped before it is
                // formatted into the string.
                offContent = context.getString(R.string.full_off_content_percent, (int) discount.triggerPriceYuan,
                        discount2);
                break;
            case 2:
                offContent = context.getString(R.string.full_off_content_number, (int) discount.triggerPriceYuan,
                        discount.discount);
                break;
            // Any other type keeps the previous content, and updateTexts also keeps the previous
            // label.
            default:
                break;
        }
        updateTexts();
    }

    public void updateTexts() {
        switch (offType) {
            case 1:
                offTypeView.setText(context.getString(R.string.full_off_type_percent));
                break;
            case 2:
                offTypeView.setText(context.getString(R.string.full_off_type_number));
                break;
            default:
                break;
        }
        offContentView.setText(offContent);
    }

    /**
     * Returns what the label currently shows, which can differ from getOffType after setOffType if
     * updateTexts has not run.
     */
    public String getOffTypeString() {
        return offTypeView.getText().toString();
    }

    public String getOffContent() {
        return offContent;
    }

    public int getOffType() {
        return offType;
    }

    public void setOffType(int offType) {
        this.offType = offType;
    }
}
