/*
 * Keeps toggle text views and selectable filter items in step, pairing them by index once the
 * items are sorted by entity id. The toggle methods flip a view and copy its new state onto the
 * item at the same index. syncSelection copies item state back onto the views, and clearSelection
 * deselects every view and calls apply on each item.
 */
package com.jalsania.bumpstobabes.filter.v3;

import android.widget.TextView;

import com.jalsania.bumpstobabes.filter.item.SelectableFilterItem;

import java.util.Collections;
import java.util.List;

/**
 * 维护筛选选中状态
 */
public class FilterSelectionManager {

    private List<TextView> textViews;
    private List<SelectableFilterItem> filterItems;

    public FilterSelectionManager(final List<TextView> textViews, final List<SelectableFilterItem> filterItems) {
        this.textViews = textViews;
        this.filterItems = filterItems;
        // Sorting fixes the pairing: index 0 is the lowest id, driven by the in-stock toggle, and
        // index 1 is driven by the promotion toggle.
        sortItems();
    }

    public void toggleInStockOnly() {
        boolean selected = textViews.get(0).isSelected();
        textViews.get(0).setSelected(!selected);
        setItemSelected(0, !selected);
    }

    public void togglePromotionOnly() {
        boolean selected = textViews.get(1).isSelected();
        textViews.get(1).setSelected(!selected);
        setItemSelected(1, !selected);
    }

    private void setItemSelected(final int index, final boolean selected) {
        // Returns quietly when the list is too short or the slot is null, so the view still
        // toggles without a backing item.
        if (filterItems.size() <= index || filterItems.get(index) == null) {
            return;
        }

        filterItems.get(index).setSelected(selected);
    }

    public void clearSelection() {
        for (TextView textView : textViews) {
            textView.setSelected(false);
        }

        for (int i = 0; i < filterItems.size(); i++) {
            filterItems.get(i).apply();
        }
    }

    private void sortItems() {
        Collections.sort(filterItems, new FilterItemIdComparator(this));
    }

    public void syncSelection() {
        // The loop runs over filterItems, so textViews must hold at least as many entries as there
        // are items.
        for (int i = 0; i < filterItems.size(); i++) {
            textViews.get(i).setSelected(filterItems.get(i).isSelected());
        }
    }
}
