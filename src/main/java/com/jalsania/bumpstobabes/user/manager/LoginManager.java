/*
 * Sends the account requests for login, third-party login, logout, fetching the current user and
 * updating the profile. Each method builds its parameters, picks a path, and passes a handler that
 * turns the response into a call on the matching callback. Four of these methods go through
 * RequestClient. updateUser uses BTNetService with RequestParams and reports failure as a
 * NetResult rather than a Code. The class has no fields, so calls do not depend on one another.
 */
package com.jalsania.bumpstobabes.user.manager;

import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetResult;
import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.entity.net.user.User;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.net.BTTag;
import com.jalsania.bumpstobabes.net.RestFullUtil;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;

import java.util.HashMap;
import java.util.Map;

public class LoginManager implements BTTag {

    /**
     * login with phone number and password
     *
     * @param number    phone number
     * @param pwd       password
     * @param imgCaptcha image code
     * @param callback  login result
     */
    public void login(String number, String pwd, String imgCaptcha, LoginCallback callback) {
        // Phone number goes in the URL path. Password and captcha go in the POST body.
        Map<String, String> param = new HashMap<>();
        param.put("pwd", pwd);
        // A null captcha is left out of the body; an empty string is still sent.
        if (imgCaptcha != null) {
            param.put("imgCaptcha", imgCaptcha);
        }
        // The phone number fills the {phoneNo} placeholder in the path, while the password and
        // captcha travel in the POST parameters.
        String url = RestFullUtil.convertUrl("/a/account/{phoneNo}/login.json", number);
        RequestClient.post(url, param, new LoginHandler(this, callback));
    }

    /**
     * The caller supplies both the parameters and the handler, so this method only chooses the
     * path.
     */
    public void loginByThirdParty(Map<String, String> param, NetResultHandler<NetBean> netResultHandler) {
        RequestClient.get("/a/account/login_by_3_party.json", param, netResultHandler);
    }

    /**
     * Cookies are cleared unconditionally right after the logout request is issued. LogoutHandler
     * does nothing with either outcome, so the local sign-out does not depend on the server's
     * answer.
     */
    public void logout() {
        RequestClient.get("/a/account/logout.json", new LogoutHandler(this));
        BTNetService.clearCookies();
    }

    /**
     * Passing an existing User makes GetUserHandler update it; passing null makes it build a new
     * one.
     */
    public void getUser(User user, GetUserCallback callback) {
        RequestClient.get("/a/user.json", new GetUserHandler(this, user, callback));
    }

    /**
     * user and user.sex must be non-null because their fields are read directly. On success the
     * callback receives this same User object, not one parsed from the response.
     */
    public void updateUser(final User user, final UpdateUserCallback callback) {
        RequestParams param = new RequestParams();
        param.add("name", user.name);
        param.add("avatar", user.avatarUrl);
        param.add("sex", String.valueOf(user.sex.id));
        param.add("birthday", String.valueOf(user.birthday));

        BTNetService.post(this, "/a/user/mod.json", param, new UpdateUserHandler(this, callback, user));
    }

    public static interface GetUserCallback {
        void onSuccess(User user);
        void onFailure(Code netResult);
    }

    public static interface LoginCallback {
        void onSuccess();
        void onFailure(Code netResult);
    }

    /**
     * Failure here is a NetResult rather than a Code because UpdateUserHandler runs on the
     * SimpleNetHandler error path.
     */
    public static interface UpdateUserCallback {
        void onFailure(NetResult netResult);
        void onSuccess(User user);
    }
}
