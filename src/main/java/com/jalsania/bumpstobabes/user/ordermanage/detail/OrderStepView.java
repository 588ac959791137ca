/*
 * A single step marker in the order progress bar, showing a step number, a caption, and a
 * connecting line on each side. The attribute values are read in the constructor, but the child
 * views are set by the generated subclass, so updateViews and the selection methods work only
 * after that binding.
 */
package com.jalsania.bumpstobabes.user.ordermanage.detail;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.res.StyleAttrs;

public class OrderStepView extends FrameLayout {
    protected TextView stepText;
    protected TextView stepInfoText;
    private int step;
    private String info;
    private boolean leftLineSelected;
    private boolean rightLineSelected;
    protected View leftLineView;
    protected View rightLineView;

    public OrderStepView(Context context) {
        this(context, null);
    }

    public OrderStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderStepView(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute indexes: step number, step info, left line shown, right line shown
        TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.OrderStepView);
        // Attribute indexes 0 to 3 follow the order of StyleAttrs.OrderStepView. A missing step
        // attribute shows as "1", and missing line flags hide both lines.
        step = a.getInteger(0, 1);
        info = a.getString(1);
        leftLineSelected = a.getBoolean(2, false);
        rightLineSelected = a.getBoolean(3, false);
        a.recycle();
    }

    protected void updateViews() {
        stepText.setText(String.valueOf(step));
        stepInfoText.setText(info);
        // INVISIBLE rather than GONE keeps a hidden line's space, so the layout does not shift
        // between steps.
        leftLineView.setVisibility(leftLineSelected ? VISIBLE : INVISIBLE);
        rightLineView.setVisibility(rightLineSelected ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        stepText.setSelected(selected);
        stepInfoText.setSelected(selected);
        leftLineView.setSelected(selected);
        rightLineView.setSelected(selected);
    }

    /**
     * Changes only the right line's selected state, not its visibility.
     */
    public void setRightLineSelected(boolean selected) {
        rightLineView.setSelected(selected);
    }
}
