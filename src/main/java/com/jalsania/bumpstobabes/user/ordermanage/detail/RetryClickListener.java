/*
 * Retries the order detail load after a network error. It asks the activity's presenter to resend
 * with the stored order id and main-order flag, hides the error view, and requests the loading
 * dialog, with the tap wrapped in event-trace calls.
 */
package com.jalsania.bumpstobabes.user.ordermanage.detail;

import android.view.View;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RetryClickListener implements View.OnClickListener {
    final OrderDetailAcitivty activity;

    RetryClickListener(OrderDetailAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The presenter reads the order id and main-order flag from the activity at click time, so
        // it always uses the latest values.
        activity.mOrderDetailPresenter.sendEvent(activity.mOrderId, activity.mIsMainOrder);
        activity.mViewNetError.setVisibility(View.GONE);
        BaseActivity.requestShowLoadingDialog();
        NBSEventTraceEngine.onClickEventExit();
    }
}
