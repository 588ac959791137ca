/*
 * On pull-to-refresh, asks the fragment's PayPlatformPresenter to reload the platforms for the
 * fragment's mTradeType. The new data comes back through the presenter's callback.
 */
package com.jalsania.bumpstobabes.pay;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

class PayPlatformRefreshListener implements PullToRefreshView.OnRefreshListener {

  final PayPlatformFragment fragment;

  PayPlatformRefreshListener(PayPlatformFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    fragment.mPayPlatformPresenter.loadPayPlatforms(fragment.mTradeType);
  }
}
