/*
 * Handles the pay button of the international mock dialog by sending the prepared notify
 * parameters as a GET to the mock notify endpoint; MockNotifyHandler dismisses the dialog when the
 * reply arrives.
 */
package com.jalsania.bumpstobabes.pay.launcher.alipaymock;

import android.widget.TextView;

import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.net.BTNetService;

class PayClickListener implements BTDialog.OnButtonClickListener {

    final MockAlipayChannel channel;
    final RequestParams params;

    PayClickListener(MockAlipayChannel channel, RequestParams params) {
        this.channel = channel;
        this.params = params;
    }

    @Override
    public void onButtonClicked(BTDialog dialog, int buttonType, TextView button) {
        String url = "http://www.shop.example/payment/notify/alipay-mock";
        BTNetService.get(url, params, new MockNotifyHandler(this, dialog));
        // Disabled so repeated taps cannot send more notify requests while the dialog is still
        // shown.
        button.setEnabled(false);
    }

}
