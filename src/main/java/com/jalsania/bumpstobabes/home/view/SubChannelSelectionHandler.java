/*
 * Handles SubChannelSiftFilterPopup callbacks for a HomeSiftFilterView. The recommend choice calls
 * resetSort. A sort pick sets the label, stores the position, clears defaultSort and dismisses the
 * popup, then reports the current category ids and sort type to the listener if one is set.
 */
package com.jalsania.bumpstobabes.home.view;

class SubChannelSelectionHandler implements SubChannelSiftFilterPopup.SortSelectionListener {

    final HomeSiftFilterView filterView;

    SubChannelSelectionHandler(HomeSiftFilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onFilterClick() {
        filterView.resetSort();
    }

    @Override
    public void onSortSelected(int position) {
        filterView.sortText.setText(SubChannelSiftFilterPopup.sortTypeNames[position]);
        filterView.currentSortPosition = position;
        filterView.defaultSort = false;
        filterView.sortPopup.dismiss();
        if (filterView.listener != null) {
            filterView.listener.onFilterChanged(filterView.getCurrentFilterCategoryIds(), filterView.getSortType());
        }
    }
}
