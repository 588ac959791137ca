/*
 * Abstract FrameLayout base for a sift filter bar. It declares the filter-mode flag, collapsing,
 * the chosen category ids, the sort type and sort position, and the listener that receives
 * changes. The three constructors pass straight to FrameLayout, so subclasses can be built in code
 * or inflated from XML.
 */
package com.jalsania.bumpstobabes.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jalsania.bumpstobabes.home.SubChannelSiftFilterListener;

import java.util.List;

public abstract class SiftFilterView extends FrameLayout {

    public SiftFilterView(Context context) {
        super(context);
    }

    public SiftFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SiftFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract boolean isFilterSelected();

    public abstract void setFilterSelected(boolean isFilterMode);

    public abstract void collapse();

    public abstract List<Long> getCurrentFilterCategoryIds();

    public abstract int getCurrentSortTypePosition();

    public abstract int getSortType();

    public abstract void setCurrentSortTypePosition(int currentSortTypePosition);

    public abstract void setSubChannelsSiftFilterListener(SubChannelSiftFilterListener subChannelsSiftFilterListener);
}
