/*
 * Filter bar for knowledge content, with category and sort choices in one drop-down popup. The
 * current choice is two positions. currentCategoryPosition indexes categoryLists, where 0 is every
 * id and n is the ids of group n - 1; currentSortTypePosition indexes sortTypes. The popup is
 * created on first use and, on every open, gets the listener, the label texts and both positions.
 * applyFilter closes it and reports the chosen ids and sort type to the
 * SubChannelSiftFilterListener; notifyFilterReset reports a reset.
 */
package com.jalsania.bumpstobabes.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.home.SubChannelSiftFilterListener;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeSiftFilterView extends SiftFilterView {

    private static final Long[][] categoryIds = {
    };

    /**
     * Built once when the class loads; its size is categoryIds.length + 1.
     */
    private static final List<List<Long>> categoryLists = buildCategoryLists(categoryIds);

    /**
     * Position 0 maps to sort type 0 and position 1 to sort type 1; any other position is out of
     * range.
     */
    private static final int[] sortTypes = {
            0,
            1
    };

    private KnowledgeSiftPopup popup;

    protected TextView filterText;
    protected TextView categoryText;
    protected TextView sortText;

    private SubChannelSiftFilterListener listener;

    /**
     * Starts at 0, which selects the combined list of all category ids.
     */
    int currentCategoryPosition = 0;

    int currentSortTypePosition = 0;

    private KnowledgeSiftPopup.KnowledgeSelectionListener popupListener = new KnowledgeSelectionHandler(this);

    public KnowledgeSiftFilterView(Context context) {
        super(context);
    }

    public KnowledgeSiftFilterView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public KnowledgeSiftFilterView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
    }

    // index 0 collects every id, index position + 1 holds the ids of one group
    private static List<List<Long>> buildCategoryLists(Long[][] categories) {
        // Example: {{4, 5}, {6}} gives [[4, 5, 6], [4, 5], [6]].
        List<List<Long>> result = new ArrayList<List<Long>>(categories.length + 1);
        result.add(new ArrayList<Long>());
        for (int position = 0; position < categories.length; position++) {
            result.add(new ArrayList<Long>(categories[position].length));
            for (int subPosition = 0; subPosition < categories[position].length; subPosition++) {
                result.get(position + 1).add(categories[position][subPosition]);
                result.get(0).add(categories[position][subPosition]);
            }
        }
        return result;
    }

    /**
     * Opens the popup on its category part; onCategoryClick below opens the sort part.
     */
    protected void onFilterClick() {
        prepareAndShowPopup();
        popup.showCategory();
    }

    protected void onCategoryClick() {
        prepareAndShowPopup();
        popup.showSort();
    }

    private void prepareAndShowPopup() {
        if (popup == null) {
            popup = new KnowledgeSiftPopup(getContext());
        }
        popup.setSelectionListener(popupListener);
        popup.setFilterListener(listener);
        popup.setFilterText(filterText.getText());
        popup.setCategoryText(categoryText.getText());
        popup.setSortText(sortText.getText());
        popup.selectCategory(currentCategoryPosition);
        popup.selectSort(currentSortTypePosition);
        // A y offset of minus this view's height places the popup over the bar instead of below
        // it.
        popup.showAsDropDown(this, 0, -getHeight());
        popup.fadeIn();
    }

    /**
     * Needs the popup to exist, so prepareAndShowPopup must have run first; the popup is dismissed
     * before the listener is notified.
     */
    final void applyFilter() {
        popup.dismiss();
        if(listener != null) {
            listener.onFilterChanged(getCurrentFilterCategoryIds(), getSortType());
        }
    }

    protected void notifyFilterReset() {
        if(listener != null) {
            listener.onFilterReset();
        }
    }

    @Override
    public List<Long> getCurrentFilterCategoryIds() {
        // The position must lie between 0 and categoryIds.length, otherwise get throws.
        return categoryLists.get(currentCategoryPosition);
    }

    @Override
    public int getSortType() {
        return sortTypes[currentSortTypePosition];
    }

    public int getCurrentCategoryPosition() {
        return currentCategoryPosition;
    }

    public void setCurrentCategoryPosition(int currentCategoryPosition) {
        this.currentCategoryPosition = currentCategoryPosition;
    }

    @Override
    public int getCurrentSortTypePosition() {
        return currentSortTypePosition;
    }

    @Override
    public void setCurrentSortTypePosition(int currentSortTypePosition) {
        this.currentSortTypePosition = currentSortTypePosition;
    }

    @Override
    public void setSubChannelsSiftFilterListener(SubChannelSiftFilterListener listener) {
        this.listener = listener;
    }

    @Override
    public void setFilterSelected(boolean selected) {
        filterText.setText(selected ? R.string.filtered : R.string.filter);
    }

    /**
     * True only while the popup is on screen.
     */
    @Override
    public boolean isFilterSelected() {
        return popup == null ? false : popup.isShowing();
    }

    @Override
    public void collapse() {
        if(popup != null) {
            popup.dismiss();
        }
    }
}
