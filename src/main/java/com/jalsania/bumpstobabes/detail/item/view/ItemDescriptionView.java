/*
 * Shows a description that toggles between two lines and full length, with an expand icon whose
 * selected state records the mode. setDescription hides the icon, sets the text and posts
 * DescriptionTextLayoutRunnable. toggleExpanded flips the icon and the line limit together.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.common.utils.DensityUtils;

public class ItemDescriptionView extends LinearLayout {

    static final int DEFAULT_SPACING = DensityUtils.dpToPx(10);

    protected ImageView expandImage;
    protected TextView descriptionText;

    public ItemDescriptionView(Context context) {
        this(context, null);
    }

    public ItemDescriptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemDescriptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDescription(String rawText) {
        expandImage.setVisibility(View.GONE);
        descriptionText.setText(rawText);
        // Posted rather than run directly, so it runs after this call returns and the new text has
        // a chance to be laid out first.
        descriptionText.post(new DescriptionTextLayoutRunnable(this));
    }

    protected void toggleExpanded() {
        // The icon's selected state is the source of truth: selected means no line limit,
        // unselected means at most 2 lines.
        expandImage.setSelected(!expandImage.isSelected());
        if (expandImage.isSelected()) {
            descriptionText.setMaxLines(Integer.MAX_VALUE);
        } else {
            descriptionText.setMaxLines(2);
        }
    }
}
