/*
 * Connects the filter bar to the presenter. Choosing a sort item stores its value and restarts
 * loading from the first page with the filter kept. The filter button opens the sift screen for a
 * result, passing the current filter entity.
 */
package com.jalsania.bumpstobabes.coudan;

import com.jalsania.bumpstobabes.filter.v2.SiftActivity;
import com.jalsania.bumpstobabes.filter.view.FilterView;

class FilterViewListener implements FilterView.OnFilterItemClickedListener {
    final CoudanFragment fragment;

    FilterViewListener(CoudanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterItemSelectedClicked(FilterView.FilterItem filterItem) {
        fragment.mPresenter.setSortType(filterItem.getValue());
        fragment.mPresenter.restartLoading();
    }

    @Override
    public void onFilterClicked() {
        SiftActivity.openForResult(fragment, fragment.mPresenter.getFilterEntity(), 12);
    }
}
