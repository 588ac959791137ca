/*
 * Sends the two SMS captcha requests for a phone number: asking for a code with HTTP GET and
 * checking an entered code with HTTP POST. Each call builds request parameters and hands the phone
 * number to RestFullUtil.convertUrl with a path template containing {phoneNo}. The response goes
 * to a handler that forwards the outcome to the caller's listener. The instance keeps no state
 * between calls.
 */
package com.jalsania.bumpstobabes.user.session;

import com.jalsania.android.networking.NetResult;
import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.net.RestFullUtil;

public class SmsCaptchaApi {
    public SmsCaptchaApi() {
    }

    public void requestSmsCaptcha(int type, String phoneNo, final SendCaptchaListener listener) {
        RequestParams params = new RequestParams();
        // The type travels as its decimal string; for example, 2 becomes "2".
        params.add("type", String.valueOf(type));
        BTNetService.get(RestFullUtil.convertUrl("/a/account/{phoneNo}/send_sm_captcha.json", phoneNo), params, new SendCaptchaHandler(this, listener));
    }

    public void verifySmsCaptcha(int type, String phoneNo, String smCaptcha, final VerifyCaptchaListener listener) {
        RequestParams params = new RequestParams();
        params.add("type", String.valueOf(type));
        params.add("smCaptcha", smCaptcha);
        BTNetService.post(RestFullUtil.convertUrl("/a/account/{phoneNo}/verify_sm_captcha.json", phoneNo), params, new VerifyCaptchaHandler(this, listener));
    }


    /**
     * Called through SendCaptchaHandler; a failure passes the NetResult through unchanged.
     */
    public interface SendCaptchaListener {
        public void onCaptchaSent();

        public void onCaptchaSendFailed(NetResult result);
    }

    public interface VerifyCaptchaListener {
        public void onCaptchaVerified();

        public void onCaptchaVerifyFailed(NetResult result);
    }
}
