/*
 * Shows a short tag string in a TextView, hiding the view when the tag is empty and sizing the
 * text by tag length; bindIconTag only forwards the item's iconTag field.
 */
package com.jalsania.bumpstobabes.utils;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.entity.Item;

public class IconTagBinder {
    public static void bindIconTag(Item item, TextView iconTag) {
        bindIconTagText(item.iconTag, iconTag);
    }

    public static void bindIconTagText(String item, TextView iconTag) {
        // INVISIBLE rather than GONE keeps the tag's layout space, so neighbouring views do not
        // shift when a tag is missing.
        if (item == null || TextUtils.isEmpty(item)) {
            iconTag.setVisibility(View.INVISIBLE);
        } else {
            iconTag.setPivotX(0.0f);
            iconTag.setPivotY(0.0f);
            iconTag.setVisibility(View.VISIBLE);
            // Tags of three or more characters get 12dip text and shorter ones 15dip, all capped
            // at two ems wide.
            if (item.length() > 2) {
                iconTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            } else {
                iconTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            }
            iconTag.setMaxEms(2);
            iconTag.setText(item);
        }
    }
}
