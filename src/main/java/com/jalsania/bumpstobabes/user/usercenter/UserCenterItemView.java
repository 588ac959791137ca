/*
 * A user-center row that reads an optional left icon, right icon and title from XML attributes. It
 * offers setters for the title, remark, red dot and right icon. The child view fields are not
 * assigned here: a subclass must set them before refreshViews or any setter is called.
 */
package com.jalsania.bumpstobabes.user.usercenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.res.StyleAttrs;
import com.jalsania.text.StringUtils;

public class UserCenterItemView extends RelativeLayout {

    protected TextView titleView; // 标题
    protected ImageView leftIcon;
    protected ImageView rightIcon;
    protected TextView remarkView; // 描述
    protected View redPoint; // 小红点

    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private String title;

    public UserCenterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Attribute indexes 0, 1 and 2 are read as left drawable, right drawable and title, so
            // the order in StyleAttrs.UserCenterItemView must match.
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, StyleAttrs.UserCenterItemView);
            leftDrawable = styledAttributes.getDrawable(0);
            rightDrawable = styledAttributes.getDrawable(1);
            title = styledAttributes.getString(2);
            // Returns the TypedArray for reuse; it must not be read after this.
            styledAttributes.recycle();
        }
    }

    public UserCenterItemView(Context context) {
        this(context, null);
    }

    public void refreshViews() {
        // An empty title leaves whatever text the layout already has.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (this.leftDrawable != null) {
            leftIcon.setImageDrawable(this.leftDrawable);
        } else {
            // An icon without a drawable is hidden, and nothing in this method makes it visible
            // again.
            leftIcon.setVisibility(GONE);
        }
        if (this.rightDrawable != null) {
            rightIcon.setImageDrawable(this.rightDrawable);
        } else {
            rightIcon.setVisibility(GONE);
        }
    }

    public void setTextViewTitle(String title) {
        // Stored as well as shown, so a later refreshViews keeps this title instead of the one
        // from the attributes.
        this.title = title;
        titleView.setText(this.title);
    }

    public void setRemark(String remark) {
        if (!StringUtils.isEmpty(remark)) {
            remarkView.setVisibility(View.VISIBLE);
            remarkView.setText(remark);
        } else {
            // An empty remark hides the view rather than showing blank text.
            remarkView.setVisibility(View.GONE);
        }

    }

    public void setRedPoint(boolean isShow) {
        if (isShow) {
            redPoint.setVisibility(View.VISIBLE);
        } else {
            redPoint.setVisibility(View.GONE);
        }
    }

    public void setRightIcon(Bitmap bitmap, boolean isShow) {
        if (isShow) {
            rightIcon.setImageBitmap(bitmap);
            rightIcon.setVisibility(View.VISIBLE);
        } else {
            // Clearing the bitmap while hiding drops the reference to the old image.
            rightIcon.setImageBitmap(null);
            rightIcon.setVisibility(View.GONE);
        }
    }
}
