/*
 * Receives the "/time.json" result for ServerTime.syncTime and writes the measured offset into its
 * owner. It clears the owner's requesting flag on both success and failure, so a later syncTime
 * can send again.
 */
package com.jalsania.bumpstobabes.servertime;

import com.jalsania.bumpstobabes.entity.net.ServerTimeBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.Calendar;

class TimeRequestCallback extends NetResultHandler<ServerTimeBean> {
    final ServerTime owner;

    TimeRequestCallback(ServerTime owner) {
        this.owner = owner;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, ServerTimeBean o, Object extras) {
        ServerTimeBean serverTimeBean = o;
        handleServerTime(code, popup, serverTimeBean, extras);
    }

    protected void handleServerTime(Code code, Popup popup, ServerTimeBean serverTimeBean, Object mExtras) {
        Calendar now = Calendar.getInstance();
        long currentMillis = now.getTimeInMillis();
        // The device clock is read when the result is handled, not when the request was sent. For
        // example, a server time of 10,000 and a device time of 9,200 give an offset of 800.
        owner.offsetMillis = serverTimeBean.time - currentMillis;
        owner.requesting = false;
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object extras) {
        owner.requesting = false;
    }
}
