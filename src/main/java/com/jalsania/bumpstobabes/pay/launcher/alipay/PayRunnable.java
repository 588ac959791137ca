/*
 * Runs the blocking PayTask.pay call for the order string on a worker thread and sends the raw
 * result string to the channel's handler as what=1, where it is parsed into a status.
 */
package com.jalsania.bumpstobabes.pay.launcher.alipay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {

    final AlipayChannel channel;
    final String orderString;

    PayRunnable(AlipayChannel channel, String orderString) {
        this.channel = channel;
        this.orderString = orderString;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(channel.activity);
        String result = alipay.pay(orderString);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        channel.handler.sendMessage(msg);
    }

}
