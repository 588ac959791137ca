/*
 * On pull-to-refresh, reloads the payment platforms for the fragment's current trade type through
 * its PayPlatformPresenter. The results arrive later through that presenter's callback.
 */
package com.jalsania.bumpstobabes.pay;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

class PayFailRefreshListener implements PullToRefreshView.OnRefreshListener {

  final PayFailFragment fragment;

  PayFailRefreshListener(PayFailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    fragment.mPayPlatformPresenter.loadPayPlatforms(fragment.mTradeType);
  }
}
