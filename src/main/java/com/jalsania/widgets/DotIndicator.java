/*
 * Draws a row of dot ImageViews inside a LinearLayout and marks one as selected. Styled attributes
 * are read once into fields at construction, and setDotCount then inflates that many dots. Each
 * dot's background is a StateListDrawable built from those fields, so setIndicate shows the
 * selection by toggling the views' selected state. The dots list mirrors the children added by
 * addDot and backs getDotCount and setIndicate.
 */
package com.jalsania.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class DotIndicator extends LinearLayout {
    
    private int dotRadius;
    private int dotSpacing;
    private int dotColor;
    private int selectedDotColor;
    
    private int borderWidth;
    private int borderColor;
    
    private int selectedBorderWidth;
    private int selectedBorderColor;
    
    private int currentIndicate;
    
    private List<ImageView> dots = new ArrayList<ImageView>();
    
    public DotIndicator(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }
    
    public DotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }
    
    public DotIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }
    
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public DotIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }
    
    /**
     * Every constructor ends here. With a null AttributeSet the TypedArray returns the given
     * defaults, so an indicator built in code has zero-sized transparent dots and no dots at all.
     * The dot count only builds the first dots and is not kept.
     */
    private void initAttributes(Context ctx, AttributeSet set, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = ctx.obtainStyledAttributes(set, R.styleable.DotIndicator, defStyleAttr, defStyleRes);
        dotRadius = typedArray.getDimensionPixelSize(R.styleable.DotIndicator_dot_radius, 0);
        int dotCount = typedArray.getInt(R.styleable.DotIndicator_dot_count, 0);
        dotColor = typedArray.getColor(R.styleable.DotIndicator_dot_color, Color.TRANSPARENT);
        selectedDotColor = typedArray.getColor(R.styleable.DotIndicator_dot_selected_color, Color.TRANSPARENT);
        dotSpacing = typedArray.getDimensionPixelSize(R.styleable.DotIndicator_dot_space, 0);
        
        borderWidth = typedArray.getDimensionPixelSize(R.styleable.DotIndicator_dot_border_width, 0);
        borderColor = typedArray.getColor(R.styleable.DotIndicator_dot_border_color, Color.TRANSPARENT);
        
        selectedBorderWidth = typedArray.getDimensionPixelSize(R.styleable.DotIndicator_dot_selected_border_width, 0);
        selectedBorderColor = typedArray.getColor(R.styleable.DotIndicator_dot_selected_border_color, Color.TRANSPARENT);
        typedArray.recycle();
        
        setDotCount(dotCount);
        setGravity(Gravity.CENTER);
    }
    
    private Drawable createDotDrawable(int normalColor, int selectedColor) {
        GradientDrawable nomal = new GradientDrawable();
        nomal.setShape(GradientDrawable.OVAL);
        nomal.setColor(normalColor);
        nomal.setStroke(borderWidth, borderColor);
        
        GradientDrawable selected = new GradientDrawable();
        selected.setShape(GradientDrawable.OVAL);
        selected.setColor(selectedColor);
        selected.setStroke(selectedBorderWidth, selectedBorderColor);
        
        StateListDrawable drawable = new StateListDrawable();
        // The selected entry must come before the empty-state entry: a StateListDrawable uses the
        // first matching state set, and the empty set matches every state, so reversing them would
        // hide the selected look.
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[0], nomal);
        return drawable;
    }
    
    /**
     * Rebuilds from scratch, so every new dot starts unselected until setIndicate is called again;
     * a count of zero or less leaves the indicator empty.
     */
    public void setDotCount(int count) {
        removeAllDots();
        for (int i = 0; i < count; i++) {
            addDot();
        }
    }
    
    public void addDot() {
        // Inflating with this as parent but without attaching lets the inflater create
        // LinearLayout.LayoutParams, which makes the cast below valid.
        ImageView dot = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.view_banner_dot, this, false);
        LinearLayout.LayoutParams layoutParams = (LayoutParams) dot.getLayoutParams();
        // Half the spacing on each side puts neighbours dotSpacing apart, rounded down to even: a
        // spacing of 7 gives margins of 3 and 3, a 6 px gap.
        layoutParams.leftMargin = dotSpacing / 2;
        layoutParams.rightMargin = dotSpacing / 2;
        
        // dotRadius is used as the full width and height, so a value of 8 px gives an 8 by 8 dot.
        layoutParams.width = dotRadius;
        layoutParams.height = dotRadius;
        
        dot.setBackgroundDrawable(createDotDrawable(dotColor, selectedDotColor));
        addView(dot);
        
        dots.add(dot);
    }
    
    /**
     * Selects only the dot whose index matches; an index outside 0 to count-1 clears every dot but
     * is still stored and returned by getCurrentIndicate.
     */
    public void setIndicate(int currentIndicate) {
        this.currentIndicate = currentIndicate;
        
        for (int index = 0; index < dots.size(); index++) {
            dots.get(index).setSelected(currentIndicate == index);
        }
    }
    
    public void removeAllDots() {
        removeAllViews();
        dots.clear();
    }
    
    public int getCurrentIndicate() {
        return currentIndicate;
    }
    
    public int getDotCount() {
        return dots.size();
    }
    
}
