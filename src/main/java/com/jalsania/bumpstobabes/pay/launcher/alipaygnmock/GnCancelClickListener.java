/*
 * Handles the cancel button of the domestic mock Alipay dialog: closes the dialog and posts a
 * failure PayOrderRequest (code 1) carrying the pay type stored on the MockGnAlipayChannel, so the
 * payment ends as failed with no network call.
 */
package com.jalsania.bumpstobabes.pay.launcher.alipaygnmock;

import android.widget.TextView;

import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.pay.PayOrderRequest;
import com.jalsania.bumpstobabes.servertime.ServerTime;

import de.greenrobot.event.EventBus;

class GnCancelClickListener implements BTDialog.OnButtonClickListener {

    final MockGnAlipayChannel channel;

    GnCancelClickListener(MockGnAlipayChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onButtonClicked(BTDialog dialog, int buttonType, TextView button) {
        dialog.dismiss();
        EventBus.getDefault().post(new PayOrderRequest(1, channel.payType, ServerTime.getInstance().currentMillis()));
    }

}
