/*
 * Handles pull-to-refresh. In edit mode it stops the refresh indicator at once without reloading,
 * which leaves the selection untouched; otherwise it asks the fragment to refresh.
 */
package com.jalsania.bumpstobabes.browsehistory.ui;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

/* package */
class BrowseHistoryRefreshListener implements PullToRefreshView.OnRefreshListener {

  final BrowseHistoryFragment fragment;

  BrowseHistoryRefreshListener(BrowseHistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    if (fragment.mEditModePresenter.isEditMode()) {
      fragment.mPullToRefreshView.setRefreshing(false);
    } else {
      fragment.refresh(false);
    }
  }
}
