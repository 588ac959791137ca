package com.jalsania.bumpstobabes.xselectn.multi;

import com.jalsania.bumpstobabes.mall.adapter.SpacingItemDecoration;

class ItemPositionChecker implements SpacingItemDecoration.SpacingRule {
    final MultiXSelectNActivity activity;

    ItemPositionChecker(MultiXSelectNActivity multiXSelectNActivity) {
        activity = multiXSelectNActivity;
    }

    /**
     * Counts the position within its session, whose header takes the whole row, then treats an
     * even index as the left column. For [tab, item, item, item, tab, item], content position 5
     * becomes index 0, which is true.
     */
    @Override
    public boolean isLeftColumn(int position) {
        int contentPosition = activity.mAdapter.toContentPosition(position);
        int indexWithoutTabs = activity.mPresenter.getDataIndexWithoutTabs(contentPosition);
        return indexWithoutTabs % 2 == 0;
    }

    /**
     * Headers, footers and session rows get no spacing.
     */
    @Override
    public boolean hasSpacing(int position) {
        boolean isHeader = activity.mAdapter.isHeaderPosition(position);
        boolean isFooter = activity.mAdapter.isFooterPosition(position);
        boolean isTab = !isHeader && !isFooter
                && activity.mAdapter.isTabItem(activity.mAdapter.toContentPosition(position));
        return !(isHeader || isFooter || isTab);
    }
}
