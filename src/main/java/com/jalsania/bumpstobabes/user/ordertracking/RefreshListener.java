/*
 * Reloads tracking data on pull-to-refresh without the loading dialog, because the refresh view
 * shows its own progress.
 */
package com.jalsania.bumpstobabes.user.ordertracking;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

class RefreshListener implements PullToRefreshView.OnRefreshListener {
  final OrderTrackingActivity activity;

  RefreshListener(OrderTrackingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.getDataFromServer(false);
  }
}
