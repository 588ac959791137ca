/*
 * Tab label that tints its text and background icon with one accent color. readAttributes reads an
 * optional accent color and icon resource from XML. It applies the color first, so that the icon
 * loaded next picks up the color filter. The icon is loaded as a tinted copy, used as the
 * background when not selected, and as a state list whose selected state shows the untinted icon.
 * setSelected swaps between the two backgrounds, and the text is white when selected and the
 * accent color otherwise.
 */
package com.jalsania.bumpstobabes.home.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalsania.bumpstobabes.res.StyleAttrs;

public class HomeTabView extends TextView {

    private Drawable tabDrawable;
    private StateListDrawable stateDrawable;

    /**
     * Null until setColor runs; passing a null filter to setColorFilter leaves a drawable
     * untinted.
     */
    private ColorFilter colorFilter;

    public HomeTabView(Context context) {
        super(context);
    }

    public HomeTabView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(context, attributeSet);
    }

    public HomeTabView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        readAttributes(context, attributeSet);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HomeTabView(Context context, AttributeSet attributeSet, int defaultStyle, int defaultStyleResource) {
        super(context, attributeSet, defaultStyle, defaultStyleResource);
        readAttributes(context, attributeSet);
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleAttrs.HomeTabView);

        // White, the default, counts as no color given, so an accent of exactly white from XML is
        // not applied.
        int colorAccent = typedArray.getColor(1, Color.WHITE);
        if(colorAccent != Color.WHITE) {
            setColor(colorAccent);
        }

        // -1 means no icon attribute was set.
        int iconSrc = typedArray.getResourceId(0, -1);
        if(iconSrc != -1) {
            setDrawableSrc(iconSrc);
        }

        typedArray.recycle();
    }

    /**
     * Every output color channel is a constant taken from the accent, while alpha is kept from the
     * source pixel, so the drawable becomes a flat silhouette in the accent color. Example: accent
     * #FF3366 gives red 255, green 51, blue 102, so a half-transparent pixel becomes (255, 51,
     * 102) at half alpha.
     */
    private ColorMatrix buildColorMatrix(int colorAccent) {
        float colorRed = Color.red(colorAccent);
        float colorGreen = Color.green(colorAccent);
        float colorBlue = Color.blue(colorAccent);
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.set(new float[]{
                0, 0, 0, 0, colorRed, // color red
                0, 0, 0, 0, colorGreen,// color green
                0, 0, 0, 0, colorBlue, // color blue
                0, 0, 0, 1, 0,
        });
        return colorMatrix;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse; the exception
     * is dropped and the current colors stay.
     */
    public void setColor(String colorAccent) {
        try {
            setColor(Color.parseColor(colorAccent));
        } catch (IllegalArgumentException e) {
            // do nothing
        }
    }

    /**
     * Retints the background only if an icon is already loaded; the text gets a color state list
     * keyed on state_selected.
     */
    public void setColor(int colorAccent) {
        ColorMatrix colorMatrix = buildColorMatrix(colorAccent);

        colorFilter = new ColorMatrixColorFilter(colorMatrix);
        if (tabDrawable != null) {
            tabDrawable.setColorFilter(colorFilter);
        }

        // The empty state set matches any state, so it must come after state_selected, or it would
        // win in every state.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}
        };

        int[] colors = new int[]{
                Color.WHITE,
                colorAccent
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        setTextColor(colorStateList);
    }

    public void setDrawableSrc(int resource) {
        Drawable selectedDrawable, normalDrawable;

        if(Build.VERSION.SDK_INT >= 21) {
            // getDrawable with a theme argument exists from API 21; below that the one-argument
            // form is used.
            selectedDrawable = getResources().getDrawable(resource, null);
            tabDrawable = getResources().getDrawable(resource, null);
            normalDrawable = getResources().getDrawable(resource, null);
        } else {
            selectedDrawable = getResources().getDrawable(resource);
            tabDrawable = getResources().getDrawable(resource);
            normalDrawable = getResources().getDrawable(resource);
        }

        // Each copy is bounded as a square whose side is the drawable's minimum height.
        selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumHeight(), selectedDrawable.getMinimumHeight());
        tabDrawable.setBounds(0, 0, tabDrawable.getMinimumHeight(), tabDrawable.getMinimumHeight());
        tabDrawable.setColorFilter(colorFilter);
        normalDrawable.setBounds(0, 0, tabDrawable.getMinimumHeight(), tabDrawable.getMinimumHeight());
        normalDrawable.setColorFilter(colorFilter);
        stateDrawable = new StateListDrawable();
        // The selected copy has no color filter, so the selected state shows the icon's own
        // colors. The empty state set matches every other state and must be added last.
        stateDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        stateDrawable.addState(new int[]{}, normalDrawable);

        // setBackground exists from API 16; older versions use setBackgroundDrawable.
        if(Build.VERSION.SDK_INT >= 16) {
            setBackground(tabDrawable);
        } else {
            setBackgroundDrawable(tabDrawable);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selected uses the state list, which then draws the untinted icon; unselected uses the
        // tinted copy.
        Drawable drawable = selected? stateDrawable : tabDrawable;
        if(Build.VERSION.SDK_INT >= 16) {
            setBackground(drawable);
        } else {
            setBackgroundDrawable(drawable);
        }
    }
}
