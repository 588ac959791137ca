/*
 * Handles the cancel button of the international mock Alipay dialog: closes the dialog and posts a
 * failure PayOrderRequest (code 1) with the pay type stored on the MockAlipayChannel, ending the
 * payment without contacting the server.
 */
package com.jalsania.bumpstobabes.pay.launcher.alipaymock;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.pay.PayOrderRequest;
import com.jalsania.bumpstobabes.servertime.ServerTime;

import de.greenrobot.event.EventBus;

class CancelClickListener implements BTDialog.OnButtonClickListener {

    final MockAlipayChannel channel;

    CancelClickListener(MockAlipayChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onButtonClicked(BTDialog dialog, int buttonType, TextView button) {
        dialog.dismiss();
        EventBus.getDefault().post(new PayOrderRequest(1, channel.payType, ServerTime.getInstance().currentMillis()));
    }

}
