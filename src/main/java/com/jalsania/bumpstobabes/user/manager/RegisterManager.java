/*
 * Sends the registration requests: a check that a phone number can register, the registration
 * itself, and an invitation-code check. Each method builds its URL or parameters and hands the
 * outcome to a handler in this package. That handler calls back with onSuccess or a failure Code.
 * On success, registration also records the phone number in the user session.
 */
package com.jalsania.bumpstobabes.user.manager;

import android.text.TextUtils;

import com.jalsania.bumpstobabes.net.BTTag;
import com.jalsania.bumpstobabes.net.RestFullUtil;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;

import java.util.HashMap;
import java.util.Map;

public class RegisterManager implements BTTag {
    public void verifyRegister(String tel, RegisterVerifyCallback callback) {
        // tel fills the {phoneNo} placeholder, and no body parameters are sent.
        String url = RestFullUtil.convertUrl("/a/account/{phoneNo}/register_verify.json", tel);
        RequestClient.get(this, url, null, new RegisterVerifyHandler(this, callback));
    }

    public interface RegisterVerifyCallback {
        void onSuccess();

        void onFailure(Code code);
    }

    public void register(String tel, String inviteCode, String password, String imgCaptcha, RegisterCallback callback) {
        Map<String, String> params = new HashMap<>();
        // TextUtils.isEmpty is true for both null and zero-length strings, so either one leaves
        // the captcha out.
        if (!TextUtils.isEmpty(imgCaptcha)) {
            params.put("imgCaptcha", imgCaptcha);
        }
        // The same rule applies to the invite code, which is sent under the key invitationCode.
        if (!TextUtils.isEmpty(inviteCode)) {
            params.put("invitationCode", inviteCode);
        }
        // The password and phone number are always put in the map, even if null.
        params.put("pwd", password);
        params.put("phoneNo", tel);

        // tel is also given to the handler so it can store it in the session after success.
        RequestClient.post("/a/account/register.json", params, new RegisterHandler(this, tel, callback));
    }

    public interface RegisterCallback {
        void onSuccess();

        void onFailure(Code code);
    }

    /**
     * The code is sent as given, even when null or empty.
     */
    public void verifyInvitationCode(String invitationCode, InvitationCodeCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("invitationCode", invitationCode);
        RequestClient.get("/a/account/invitation_code_verify.json", params, new InvitationCodeHandler(this, callback));
    }

    public interface InvitationCodeCallback {
        void onSuccess();

        void onFailure(Code code);
    }
}
