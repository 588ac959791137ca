/*
 * Receives the reply to the international mock notify request started by PayClickListener and
 * closes out the mock payment. The pay type comes from the listener's channel, and the dialog is
 * the one shown by MockAlipayChannel. Each callback posts a PayOrderRequest with code 0 for that
 * pay type and then dismisses the dialog.
 */
package com.jalsania.bumpstobabes.pay.launcher.alipaymock;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;
import com.jalsania.bumpstobabes.pay.PayOrderRequest;
import com.jalsania.bumpstobabes.servertime.ServerTime;

import de.greenrobot.event.EventBus;

class MockNotifyHandler extends SimpleNetHandler<NetBean> {

    final PayClickListener listener;
    final BTDialog dialog;

    MockNotifyHandler(PayClickListener listener, BTDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onResultSuccess(NetResult result, BTMsg model, NetBean resultObject, Object clientContext) {
        EventBus.getDefault().post(new PayOrderRequest(0, listener.channel.payType, ServerTime.getInstance().currentMillis()));
        dialog.dismiss();
    }

    @Override
    public void onResultError(NetResult result, BTMsg model, Object clientContext) {
        EventBus.getDefault().post(new PayOrderRequest(0, listener.channel.payType, ServerTime.getInstance().currentMillis()));
        dialog.dismiss();
    }

}
