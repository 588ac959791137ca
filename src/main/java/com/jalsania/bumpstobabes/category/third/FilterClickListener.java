/*
 * Routes taps from either filter bar to the fragment's presenter. Picking a sort value sets the
 * sort order and reloads everything, and the filter button opens the sift screen for a result.
 */
package com.jalsania.bumpstobabes.category.third;

import com.jalsania.bumpstobabes.filter.v2.SiftActivity;
import com.jalsania.bumpstobabes.filter.view.FilterView;

class FilterClickListener implements FilterView.OnFilterItemClickedListener {

    final ThirdCategoryFragment fragment;

    FilterClickListener(ThirdCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterItemSelectedClicked(FilterView.FilterItem filterItem) {
        fragment.mPresenter.setSortOrder(filterItem.getValue());
        fragment.mPresenter.reloadAll();
    }

    @Override
    public void onFilterClicked() {
        // Categories are cleared only when the fragment was opened with a category id other than
        // -1.
        if (!fragment.showCategory()) {
            fragment.mPresenter.clearCategories();
        }
        // Request code 12 is the one the fragment's onActivityResult matches to read the returned
        // filter.
        SiftActivity.openForResult(fragment, fragment.mPresenter.getFilterEntity(), 12);
    }

}
