/*
 * Handles the pay button of the domestic mock dialog by sending the prepared notify parameters as
 * a GET to the mock notify endpoint; GnMockNotifyHandler closes the dialog on reply.
 */
package com.jalsania.bumpstobabes.pay.launcher.alipaygnmock;

import android.widget.TextView;

import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.net.BTNetService;

class GnPayClickListener implements BTDialog.OnButtonClickListener {

    final MockGnAlipayChannel channel;
    final RequestParams params;

    GnPayClickListener(MockGnAlipayChannel channel, RequestParams params) {
        this.channel = channel;
        this.params = params;
    }

    @Override
    public void onButtonClicked(BTDialog dialog, int buttonType, TextView button) {
        String url = "http://www.shop.example/payment/notify/alipay-gn-mock";
        BTNetService.get(url, params, new GnMockNotifyHandler(this, dialog));
        // Disabled so a second tap cannot send another notify while the dialog stays open.
        button.setEnabled(false);
    }

}
