/*
 * Adapts the network result handler to the presenter's QueryCallback. A success result goes
 * through onLogisticsSuccess to onQuerySuccess, and a failure calls onQueryFail.
 */
package com.jalsania.bumpstobabes.user.ordertracking;

import com.jalsania.bumpstobabes.entity.net.ordermanage.LogisticsInfo;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class LogisticsResultCallback extends NetResultHandler<LogisticsInfo> {
  final OrderTrackingPresenter presenter;

  LogisticsResultCallback(OrderTrackingPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  protected void onResultSuccess(Code code, Popup popup, LogisticsInfo result, Object extra) {
    onLogisticsSuccess(code, popup, result, extra);
  }

  /**
   * A separate protected step between the success hook and the callback. Only result is forwarded,
   * and the code, popup and extra are dropped.
   */
  protected void onLogisticsSuccess(Code code, Popup popup, LogisticsInfo result, Object extra) {
    presenter.callback.onQuerySuccess(result);
  }

  @Override
  protected void onResultFailure(Code code, Popup popup, Object extra) {
    // The failure path drops code, popup and extra, so the callback cannot tell one failure from
    // another.
    presenter.callback.onQueryFail();
  }
}
