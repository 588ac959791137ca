/*
 * Fetches the next history page when the endless scroll fires. While a pull-to-refresh is running
 * it only clears its loading state through setLoading(false).
 */
package com.jalsania.bumpstobabes.browsehistory.ui;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

/* package */
class LoadMoreListener extends EndlessScrollListener {

  final BrowseHistoryFragment fragment;

  LoadMoreListener(BrowseHistoryFragment fragment, int visibleThreshold) {
    super(visibleThreshold);
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore() {
    if (fragment.mPullToRefreshView.isRefreshing()) {
      setLoading(false);
    } else {
      fragment.mPresenter.loadData(false, true);
    }
  }
}
