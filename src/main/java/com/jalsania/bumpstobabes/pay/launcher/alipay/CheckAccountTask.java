/*
 * Asks the Alipay SDK, off the calling thread, whether an Alipay account is present and posts the
 * Boolean back to the channel's handler as message what=2, which starts the payment step.
 */
package com.jalsania.bumpstobabes.pay.launcher.alipay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class CheckAccountTask implements Runnable {

    final AlipayChannel channel;

    CheckAccountTask(AlipayChannel channel) {
        this.channel = channel;
    }

    @Override
    public void run() {
        PayTask task = new PayTask(channel.activity);
        boolean checkAccountIfExist = task.checkAccountIfExist();
        Message msg = new Message();
        msg.what = 2;
        msg.obj = checkAccountIfExist;
        channel.handler.sendMessage(msg);
    }

}
