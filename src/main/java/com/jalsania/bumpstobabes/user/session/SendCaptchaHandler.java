/*
 * Adapts the network handler of a captcha-send request to SmsCaptchaApi.SendCaptchaListener.
 * Success calls onCaptchaSent, and an error passes the raw NetResult to onCaptchaSendFailed.
 */
package com.jalsania.bumpstobabes.user.session;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

class SendCaptchaHandler extends SimpleNetHandler<NetBean> {
    final SmsCaptchaApi owner;
    final SmsCaptchaApi.SendCaptchaListener listener;

    SendCaptchaHandler(SmsCaptchaApi owner, SmsCaptchaApi.SendCaptchaListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResultSuccess(NetResult result, BTMsg btMsg, NetBean parsedResult, Object obj) {
        // The parsed body is not inspected; reaching this callback is enough to report success.
        listener.onCaptchaSent();
    }

    @Override
    public void onResultError(NetResult result, BTMsg btMsg, Object obj) {
        listener.onCaptchaSendFailed(result);
    }


}
