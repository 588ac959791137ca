/*
 * Runnable that asks the activity's PayPresenter for its order's payment result. Once the activity
 * is finishing, it makes no request.
 */
package com.jalsania.bumpstobabes.pay;

class PayResultPollTask implements Runnable {

  final PayResultActivity activity;

  PayResultPollTask(PayResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (!activity.isFinishing()) {
      activity.mPayPresenter.loadPayResult(activity.mOrderId);
    }
  }
}
