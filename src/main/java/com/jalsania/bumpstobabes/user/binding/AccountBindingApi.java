package com.jalsania.bumpstobabes.user.binding;

import com.jalsania.android.networking.NetResult;
import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.entity.BindingUserInfo;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.net.RestFullUtil;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.new_net.baselayer.JsonResultHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * The server's side of binding a phone to a third-party sign-in: whether a phone may be bound
 * (code -12: it has an account already), binding it with a password, binding the third-party
 * account to the signed-in user, and the exchange of a WeChat authorization code for the WeChat
 * user (BindingUserInfo).
 */
public class AccountBindingApi {

    /** Success, or -12 when the phone has an account, which then binds with its own password. */
    public void checkPhone(String phoneNo, AccountBindingCallback callback) {
        BTNetService.get(RestFullUtil.convertUrl("/a/account/{phoneNo}/bind_verify.json", phoneNo), new RequestParams(),
                new BindingResultHandler(callback));
    }

    /** Binds the third-party account of the session to the phone's account (pwd hashed). */
    public void bindPhone(String phoneNo, String pwd, String imgCaptcha, AccountBindingCallback callback) {
        RequestParams params = new RequestParams();
        params.add("phoneNo", phoneNo);
        params.add("pwd", pwd);
        if (imgCaptcha != null && imgCaptcha.length() > 0) {
            params.add("imgCaptcha", imgCaptcha);
        }
        BTNetService.post("/a/account/bind_phone.json", params, new BindingResultHandler(callback));
    }

    /** Binds a third-party account (thirtPartyPlat as login_by_3_party names it) to the signed-in user. */
    public void bindThirdPartyAccount(String thirdPartyPlat, String paramMapJson, AccountBindingCallback callback) {
        RequestParams params = new RequestParams();
        params.add("thirtPartyPlat", thirdPartyPlat);
        params.add("paramMapJson", paramMapJson);
        BTNetService.post("/a/account/bind_3_party.json", params, new BindingResultHandler(callback));
    }

    /** Exchanges WeChat's authorization code for the WeChat user. */
    public void bindWechat(String code, JsonResultHandler<BindingUserInfo> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        RequestClient.get("/a/account/weixin_auth.json", params, handler);
    }

    /** The same exchange, for the binding screen. */
    public void bindAuthCode(String code, JsonResultHandler<BindingUserInfo> handler) {
        bindWechat(code, handler);
    }

    public interface AccountBindingCallback {

        void onSuccess();

        void onFailure(NetResult netResult);
    }
}
