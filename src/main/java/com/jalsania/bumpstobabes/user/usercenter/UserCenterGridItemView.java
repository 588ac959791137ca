/*
 * Draws one grid item: an optional label background, icon, title, subtitle, arrow and red-dot
 * badge. The constructor reads values from XML attributes, but only refresh applies them.
 * setRedPoint, setLabel and setLabelText change single parts directly. All of these need the child
 * view fields to be set first.
 */
package com.jalsania.bumpstobabes.user.usercenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.res.StyleAttrs;

/**
 * 宫格条目
 */
public class UserCenterGridItemView extends RelativeLayout {

    protected View labelView;//标签背景
    protected ImageView iconView;//图标
    protected TextView titleView;//标题
    protected TextView subtitleView;//副标题
    protected ImageView arrowView;//箭头
    protected View redPointView;//小红点标志

    private boolean showLabel;
    private Drawable icon;
    private String title;
    private Drawable arrowIcon;
    private String subtitle;
    private boolean showRedPoint;

    public UserCenterGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Attributes are read by position: 0 label, 1 title, 2 icon, 3 arrow, 4 subtitle, 5
            // red point. Without attrs the fields keep their defaults.
            TypedArray array = context.obtainStyledAttributes(attrs, StyleAttrs.UserCenterItemGridView);
            this.showLabel = array.getBoolean(0, false);
            this.icon = array.getDrawable(2);
            this.title = array.getString(1);
            this.arrowIcon = array.getDrawable(3);
            this.subtitle = array.getString(4);
            this.showRedPoint = array.getBoolean(5, false);
            array.recycle();
        }
    }

    /**
     * Each part shows only when its stored value exists. A null drawable or an empty string hides
     * that view with GONE, so it takes no space; the label and the red dot follow their booleans.
     */
    public void refresh() {
        labelView.setVisibility(showLabel ? VISIBLE : GONE);
        if (icon != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(icon);
        } else {
            iconView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
        }

        if (arrowIcon != null) {
            arrowView.setVisibility(VISIBLE);
            arrowView.setImageDrawable(arrowIcon);
        } else {
            arrowView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(subtitle);
        } else {
            subtitleView.setVisibility(GONE);
        }

        redPointView.setVisibility(showRedPoint ? VISIBLE : GONE);
    }

    public void refreshLater() {
        // Posts the work to the view's message queue rather than running it inside the caller.
        post(new GridItemLayoutRunnable(this));
    }

    public void setRedPoint(boolean showRedPoint) {
        if (showRedPoint) {
            redPointView.setVisibility(VISIBLE);
        } else {
            redPointView.setVisibility(GONE);
        }
    }

    public void setLabel(boolean showLabel) {
        if (showLabel) {
            labelView.setVisibility(VISIBLE);
        } else {
            labelView.setVisibility(GONE);
        }
    }

    /**
     * Non-empty text shows the label and writes the text into titleView, replacing the attribute
     * title until the next refresh. Null or empty text hides both the label and the title.
     */
    public void setLabelText(String labelText) {
        if (!TextUtils.isEmpty(labelText)) {
            setLabel(true);
            titleView.setVisibility(VISIBLE);
            titleView.setText(labelText);
        } else {
            setLabel(false);
            titleView.setVisibility(GONE);
        }
    }
}
