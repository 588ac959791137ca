/*
 * Drives login for the login activity through two paths. Phone login trims and checks the number,
 * hashes the password with MD5 and hands the request to the user session. Third-party login packs
 * the platform credentials into a JSON object and sends it with a platform number. Both paths show
 * the loading dialog first and leave closing it to their callbacks, which report back through the
 * activity field. A separate path binds a WeChat account using a code read from the authorization
 * cache.
 */
package com.jalsania.bumpstobabes.user.login;

import android.text.TextUtils;

import com.jalsania.android.cache.utils.MD5Utils;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.user.authorization.AuthorizationCache;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.user.binding.AccountBindingApi;
import com.jalsania.bumpstobabes.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter {
    /**
     * Callbacks reach the activity through this field, so it must be set before any login starts.
     */
    protected LoginActivity activity = null;
    protected String phoneNumber;

    public LoginPresenter(LoginActivity activity) {
        this.activity = activity;
        // The stored phone number starts as the session's last saved username and changes only on
        // a valid phone login or through the setter.
        restoreCachedPhone();
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void loginByPhone(String phoneNumber, String password, String securityCode) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = phoneNumber.trim();
        }
        // Trimming comes before the length check, so " 13812345678 " passes, while an empty or
        // ten-digit value shows a toast and returns before the dialog appears.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            ToastUtils.showToast("请输入11位手机号码");
            return;
        }

        setPhoneNumber(phoneNumber);

        BaseActivity.requestShowLoadingDialog();

        UserSession.getInstance().login(phoneNumber, MD5Utils.MD5Encode(password), securityCode, new LoginRequestCallback(this));
    }


    public void loginByThirdParty(String platformName, Map<String, String> params) {
        // An unknown platform name leaves the number at 0 and the JSON object empty, and the login
        // is still sent.
        int thirdPartyPlat = 0;
        JSONObject jsonObj = new JSONObject();
        try {
            if ("wechat".equals(platformName)) {
                thirdPartyPlat = 1;
                if (params.containsKey("weixinId")) {
                    jsonObj.put("weixinId", params.get("weixinId"));
                }
            } else if ("qq".equals(platformName)) {
                thirdPartyPlat = 2;
                if (params.containsKey("access_token") && params.containsKey("openId")) {
                    jsonObj.put("access_token", params.get("access_token"));
                    jsonObj.put("openId", params.get("openId"));
                }
            } else if ("weibo".equals(platformName)) {
                thirdPartyPlat = 3;
                if (params.containsKey("access_token") && params.containsKey("uid")) {
                    jsonObj.put("access_token", params.get("access_token"));
                    jsonObj.put("uid", params.get("uid"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("thirtPartyPlat", String.valueOf(thirdPartyPlat));
        paramMap.put("paramMapJson", jsonObj.toString());

        BaseActivity.requestShowLoadingDialog();

        // The same JSON object goes to the callback so that a -87 failure can forward it to the
        // binding screen.
        UserSession.getInstance().loginWithParams(paramMap, new BindingRedirectCallback(this, thirdPartyPlat, jsonObj));
    }

    private void restoreCachedPhone() {
        String latestLoginAccount = UserSession.getInstance().loadUsername();
        setPhoneNumber(latestLoginAccount);
    }

    public void loginWithAuthorizationCode() {
        String code = AuthorizationCache.getInstance().get("code");
        new AccountBindingApi().bindWechat(code, new WechatBindingCallback(this));
    }
}
