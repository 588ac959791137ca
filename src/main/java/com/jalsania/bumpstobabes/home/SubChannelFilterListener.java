/*
 * Handles filter changes for a sub-channel list. It stores the filter view's current positions on
 * the fragment according to channel type, then reloads the first page only when the presenter
 * reports a different filter.
 */
package com.jalsania.bumpstobabes.home;

import com.jalsania.bumpstobabes.filter.v2.SiftActivity;
import com.jalsania.bumpstobabes.home.view.KnowledgeSiftFilterView;

import java.util.List;

class SubChannelFilterListener implements SubChannelSiftFilterListener {

    final SubChannelFragment fragment;

    SubChannelFilterListener(SubChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterChanged(List<Long> ages, int categoryKnowledgeId) {

        // Type 2 stores both category and sort positions, and needs the filter view to be a
        // KnowledgeSiftFilterView for the cast. Type 1 stores only the sort position; other types
        // store nothing.
        if (fragment.subChannelType == 2) {
            //更新保存筛选条件的值
            fragment.mKnowledgeCurrentFilterCategoryPosition = ((KnowledgeSiftFilterView) fragment.mFilterViewInList).getCurrentCategoryPosition();
            fragment.mKnowledgeCurrentFilterSortTypePosition = fragment.mFilterViewInList.getCurrentSortTypePosition();
        } else if (fragment.subChannelType == 1) {
            //更新保存筛选条件的值
            fragment.mHomeCurrentFilterSortTypePosition = fragment.mFilterViewInList.getCurrentSortTypePosition();
        }

        // An unchanged filter skips the reload, so repeated identical selections cost no request.
        if (fragment.mPresenter.isFilterChanged(ages, categoryKnowledgeId)) {
            //请求数据(请求第一页的数据)
            fragment.mPresenter.setFilterIds(ages);
            fragment.mPresenter.setSortType(categoryKnowledgeId);
            fragment.mPresenter.refreshItems();
        }
    }

    /**
     * Opens the sift screen with the presenter's current filter entity, passing blockId + 12; for
     * example, blockId 3 passes 15.
     */
    @Override
    public void onFilterReset() {

        SiftActivity.openForResult(fragment.getActivity(),
                fragment.mPresenter.getFilterEntity(),
                fragment.blockId + 12);

    }
}
