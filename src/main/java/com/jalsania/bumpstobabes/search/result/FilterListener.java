/*
 * Routes filter bar events to the fragment's presenter: picking a sort item sets that sort type
 * and then loads more, while the filter button opens SiftActivity for a result.
 */
package com.jalsania.bumpstobabes.search.result;

import com.jalsania.bumpstobabes.filter.v2.SiftActivity;
import com.jalsania.bumpstobabes.filter.view.FilterView;

class FilterListener implements FilterView.OnFilterItemClickedListener {

    final SearchResultFragment fragment;

    FilterListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterItemSelectedClicked(FilterView.FilterItem filterItem) {
        fragment.mPresenter.setSortType(filterItem.getValue());
        fragment.mPresenter.loadMore();
    }

    // 筛选
    @Override
    public void onFilterClicked() {
        // With no category shown, the presenter's categories are cleared before its filter is read
        // and handed to SiftActivity; 12 is the request code for the result.
        if (!fragment.showCategory()) {
            fragment.mPresenter.clearCategories();
        }
        SiftActivity.openForResult(fragment, fragment.mPresenter.getFilter(), 12);
    }
}
