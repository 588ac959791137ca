/*
 * Lays out a row of three equal-width item cells inside a horizontal container and fills them from
 * a list of items. HomeItemGroupView_ assigns the container field from its inflated layout. That
 * has to happen before onFinishInflate here runs, because addItemViews adds the cells to the
 * container. bindItems shows one cell per item, up to three, and hides the rest; recycleImages
 * clears the pictures of every cell.
 */
package com.jalsania.bumpstobabes.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalsania.bumpstobabes.channel.tracking.TrackingFactory;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.OperatingGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeItemGroupView extends FrameLayout {

    /**
     * Assigned from the inflated layout by HomeItemGroupView_.onViewChanged and null until then.
     */
    protected LinearLayout itemContainer;

    /**
     * Holds the three cells added by each addItemViews call, in the order they sit in the row.
     */
    private List<HomeItemView> itemViews = new ArrayList<HomeItemView>();

    public HomeItemGroupView(Context context) {
        super(context);
    }

    public HomeItemGroupView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public HomeItemGroupView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addItemViews();
    }

    private void addItemViews() {
        for(int i = 0; i < 3; i++) {
            HomeItemView itemView = HomeItemView_.build(getContext());
            // Width 0 with weight 1 makes the three cells share the container's width equally, for
            // example 360 px gives 120 px each.
            LinearLayout.LayoutParams itemViewParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            itemViews.add(itemView);
            itemContainer.addView(itemView, itemViewParams);
        }
    }

    public void bindItems(List<Item> items, String topicId, OperatingGroup operatingGroup, int parentOperatingPosition, String itemCategoryName) {
        // Only the first three items can be shown: five items give bindItemSize 3, two items give
        // 2.
        int bindItemSize = Math.min(items.size(), itemViews.size());
        for(int i = 0; i < bindItemSize; i++) {
            HomeItemView itemView = itemViews.get(i);
            itemView.setTopicId(topicId);
            itemView.setVisibility(VISIBLE);
            Item bindItem = items.get(i);
            // The position passed to tracking is 1-based, so the first cell reports 1.
            itemView.setSpm(TrackingFactory.createGroupCode(operatingGroup, parentOperatingPosition, 2, itemCategoryName, 1, i + 1, items.get(i).itemId));
            itemView.bindItem(bindItem);
        }
        // Walks back from the last cell to the first unbound one. INVISIBLE rather than GONE keeps
        // each hidden cell's share of the width, so with two items the third slot stays empty
        // instead of the two cells widening.
        for(int i = itemViews.size() - 1; i > bindItemSize - 1; i--) {
            HomeItemView itemView = itemViews.get(i);
            itemView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Clears the image on every cell, including hidden ones.
     */
    public void recycleImages() {
        for(HomeItemView itemView : itemViews) {
            itemView.clearImage();
        }
    }
}
