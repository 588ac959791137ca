/*
 * On a tab tap, scrolls the list so that session's header sits at the top, scrolls the strip to
 * the tapped tab and marks it selected by label.
 */
package com.jalsania.bumpstobabes.xselectn.multi;

class TabSelectHandler implements MultiXSelectNTabView.OnTabSelectListener {
    final MultiXSelectNActivity activity;

    TabSelectHandler(MultiXSelectNActivity multiXSelectNActivity) {
        activity = multiXSelectNActivity;
    }

    @Override
    public void onTabSelected(MultiXSelectNTabView tabView, CharSequence session, int index) {
        int position = activity.mPresenter.getTabPosition(session.toString());
        activity.mLayoutManager.scrollToPositionWithOffset(position, 0);
        activity.mScrollView.scrollTo(tabView.getLeft(), 0);
        activity.setSessionSelected(session.toString());
    }
}
