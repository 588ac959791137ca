/*
 * Shows a bonus-point description in one text view, which a subclass binds from its layout.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ItemBonusPointView extends FrameLayout {

    protected TextView descriptionView;

    public ItemBonusPointView(Context context) {
        super(context);
    }

    public ItemBonusPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemBonusPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument base constructor exists only from Lollipop on, hence the target API.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemBonusPointView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setDescription(String description) {
        // descriptionView stays null until the layout is bound, so call this only after inflation.
        descriptionView.setText(description);
    }
}
