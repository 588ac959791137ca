/*
 * Filter bar for the home channel, with filter and sort labels and a drop-down sort popup. The
 * popup is created on first use and reused; each time it opens it gets the current listener, label
 * texts and sort position, so it mirrors the bar. The sort choice is kept as defaultSort plus
 * currentSortPosition. While defaultSort is true the default sort type is reported; otherwise the
 * position indexes the sortTypes table. Filter changes and resets go to the
 * SubChannelSiftFilterListener when one is set.
 */
package com.jalsania.bumpstobabes.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.home.SubChannelSiftFilterListener;

import java.util.ArrayList;
import java.util.List;

public class HomeSiftFilterView extends SiftFilterView {

    protected TextView filterText;
    protected TextView recommendText;
    protected TextView sortText;

    /**
     * Index into sortTypes. It is only used as an index while defaultSort is false, so it must
     * then be 0 to 2; resetSort sets it to -1.
     */
    int currentSortPosition;

    SubChannelSiftFilterPopup sortPopup;
    SubChannelSiftFilterListener listener;

    /**
     * While true, the default sort type is reported whatever currentSortPosition holds.
     */
    boolean defaultSort = true;

    /**
     * Created during field initialization with this view and handed to the popup each time
     * prepareAndShowPopup runs.
     */
    private SubChannelSiftFilterPopup.SortSelectionListener popupListener = new SubChannelSelectionHandler(this);

    public HomeSiftFilterView(Context context) {
        this(context, null);
    }

    public HomeSiftFilterView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public HomeSiftFilterView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
    }

    private SiftOptions categoryOptions = new SiftOptions();

    @Override
    public int getCurrentSortTypePosition() {
        return currentSortPosition;
    }

    @Override
    public void setCurrentSortTypePosition(int position) {
        currentSortPosition = position;
    }

    /**
     * Returns the bar to default sorting, restores the sort label and reports the new state. With
     * defaultSort true, getSortType returns the default and never indexes with -1.
     */
    protected void resetSort() {
        defaultSort = true;
        currentSortPosition = -1;
        sortText.setText(getContext().getString(R.string.sort));
        if(listener != null) {
            listener.onFilterChanged(getCurrentFilterCategoryIds(), getSortType());
        }
    }

    protected void showSortList() {
        prepareAndShowPopup();
        sortPopup.show();
    }

    protected void notifyFilterReset() {
        if(listener != null) {
            listener.onFilterReset();
        }
    }

    @Override
    public List<Long> getCurrentFilterCategoryIds() {
        return categoryOptions.getAllCategoryIds();
    }

    @Override
    public int getSortType() {
        // Example: defaultSort false with position 1 gives sortTypes[1], which is 3; defaultSort
        // true gives 0.
        return defaultSort? categoryOptions.getDefaultSortType() : categoryOptions.getSortTypeAt(currentSortPosition);
    }

    public int getCurrentSortPosition() {
        return currentSortPosition;
    }

    public void setCurrentSortPosition(int currentSortPosition) {
        this.currentSortPosition = currentSortPosition;
    }

    @Override
    public void setFilterSelected(boolean selected) {
        filterText.setText(selected ? R.string.filtered : R.string.filter);
    }

    /**
     * Reports whether the popup is currently showing, and false before the popup is first created.
     */
    @Override
    public boolean isFilterSelected() {
        return sortPopup == null ? false : sortPopup.isShowing();
    }

    @Override
    public void collapse() {
        if(sortPopup != null) {
            sortPopup.dismiss();
        }
    }

    @Override
    public void setSubChannelsSiftFilterListener(SubChannelSiftFilterListener listener) {
        this.listener = listener;
    }

    /**
     * A y offset of minus this view's height moves the popup's top up to the bar's top, so it
     * opens over the bar rather than below it.
     */
    private void prepareAndShowPopup() {
        if (sortPopup == null) {
            // Created once on first use and reused for later opens.
            sortPopup = new SubChannelSiftFilterPopup(getContext());
        }
        sortPopup.setSelectionListener(popupListener);
        sortPopup.setFilterListener(listener);
        sortPopup.setFilterText(filterText.getText());
        sortPopup.setSortText(sortText.getText());
        // Passes -1 after resetSort.
        sortPopup.setSelectedIndex(currentSortPosition);
        sortPopup.showAsDropDown(this, 0, -getHeight());
        sortPopup.fadeIn();
    }

    private static class SiftOptions {

        private static final Long[][] categoryIds = {
        };

        private static final List<List<Long>> categoryLists = buildCategoryLists(categoryIds);

        private static final int[] sortTypes = {
                1,
                3,
                2
        };

        // index 0 collects every id, index position + 1 holds the ids of one group
        private static List<List<Long>> buildCategoryLists(Long[][] categories) {
            // Example: {{4, 5}, {6}} gives [[4, 5, 6], [4, 5], [6]].
            List<List<Long>> result = new ArrayList<List<Long>>(categories.length + 1);
            result.add(new ArrayList<Long>());
            for(int position = 0; position < categories.length; position++) {
                result.add(new ArrayList<Long>(categories[position].length));
                for(int subPosition = 0; subPosition < categories[position].length; subPosition++) {
                    result.get(position + 1).add(categories[position][subPosition]);
                    result.get(0).add(categories[position][subPosition]);
                }
            }
            return result;
        }

        public List<Long> getAllCategoryIds() {
            return categoryLists.get(0);
        }

        /**
         * Fixed value reported while defaultSort is true.
         */
        public int getDefaultSortType() {
            return 0;
        }

        public int getSortTypeAt(int position) {
            // Positions outside 0 to 2, including -1, throw ArrayIndexOutOfBoundsException.
            return sortTypes[position];
        }
    }
}
