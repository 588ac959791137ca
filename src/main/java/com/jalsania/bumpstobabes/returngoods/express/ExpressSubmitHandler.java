/*
 * Receives the answer to the waybill post that ReturnExpressActivity.submit sends right after
 * showing the loading dialog.
 */
package com.jalsania.bumpstobabes.returngoods.express;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

/** Ends the loading on both outcomes; only a success leaves the screen. */
class ExpressSubmitHandler extends SimpleNetHandler<NetBean> {

    final ReturnExpressActivity activity;

    ExpressSubmitHandler(ReturnExpressActivity activity) {
        this.activity = activity;
    }

    @Override public void onResultSuccess(NetResult netResult, BTMsg msg, NetBean bean, Object fillObj) {
        BaseActivity.requestDismissLoadingDialog();
        // onSubmitted posts the status event, shows the success toast and finishes the screen.
        activity.onSubmitted();
    }

    @Override public void onResultError(NetResult netResult, BTMsg msg, Object fillObj) {
        // Nothing is cleared, so the chosen carrier and the typed number stay for another try.
        BaseActivity.requestDismissLoadingDialog();
    }
}
