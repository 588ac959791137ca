/*
 * Sends the two requests behind a password reset: a phone check and the password change itself.
 * Both put the phone number into the URL path and hand the result to a handler in this package.
 * That handler calls back with onSuccess or a failure Code. The class keeps no state, so each call
 * stands alone.
 */
package com.jalsania.bumpstobabes.user.manager;

import com.jalsania.bumpstobabes.net.BTTag;
import com.jalsania.bumpstobabes.net.RestFullUtil;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.text.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class PasswordManager implements BTTag {
    public PasswordManager() {
    }

    public void verifyPhone(String tel, VerifyPhoneCallback callback) {
        // tel fills the {phoneNo} placeholder, and no body parameters are sent.
        String url = RestFullUtil.convertUrl("/a/account/{phoneNo}/not_register_verify.json", tel);
        RequestClient.get(this, url, null, new VerifyPhoneHandler(this, callback));
    }

    public interface VerifyPhoneCallback {
        void onSuccess();

        void onFailure(Code code);
    }

    public void changePassword(String tel, String newPwd, String imgCaptcha, ChangePasswordCallback callback) {
        // As in verifyPhone, the phone number goes in the path, while the new password and captcha
        // go in the POST parameters.
        String url = RestFullUtil.convertUrl("/a/account/{phoneNo}/change_pwd.json", tel);
        Map<String, String> params = new HashMap<>();
        params.put("newPwd", newPwd);
        // The captcha is added only when StringUtils.isEmpty reports it non-empty. newPwd is
        // always sent.
        if (!StringUtils.isEmpty(imgCaptcha)) {
            params.put("imgCaptcha", imgCaptcha);
        }
        RequestClient.post(this, url, params, new ChangePasswordHandler(this, callback));
    }

    public interface ChangePasswordCallback {
        void onSuccess();

        void onFailure(Code code);
    }
}
