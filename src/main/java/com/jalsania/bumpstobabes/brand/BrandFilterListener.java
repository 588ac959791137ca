/*
 * Handles the sort bar and the filter button on the brand page. A sort pick updates both filter
 * bars, mFilterView and mFilterViewInList, so that they stay in step. It then sets the sort on the
 * presenter and reloads from page one. The filter button opens SiftActivity with the current
 * filter.
 */
package com.jalsania.bumpstobabes.brand;

import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.filter.v2.SiftActivity;
import com.jalsania.bumpstobabes.filter.view.FilterView;

class BrandFilterListener implements FilterView.OnFilterItemClickedListener {
    final BrandDetailActivity activity;

    BrandFilterListener(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterItemSelectedClicked(FilterView.FilterItem item) {
        activity.mFilterView.setSortOrder(item);
        activity.mFilterViewInList.setSortOrder(item);
        activity.mBrandDetailPresenter.setSortOrder(item.getValue());
        activity.mBrandDetailPresenter.loadMore();
    }

    @Override
    public void onFilterClicked() {
        FilterEntity entity = activity.mBrandDetailPresenter.getFilterEntity();
        //在品牌内沟筛选，应该去掉品牌导航
        if (entity != null && entity.brands != null) {
            // Clears the brand options in place on the presenter's own entity, because this page
            // is already limited to one brand. This also changes the presenter's stored filter.
            entity.brands.clear();
        }

        SiftActivity.openForResult(activity, entity, 12);
    }
}
