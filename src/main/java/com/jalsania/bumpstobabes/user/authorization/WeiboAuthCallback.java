/*
 * Handles the Weibo authorization result for WeiboPlatformHandler. A valid token is saved, the
 * cache is marked logged in, a code-0 event with the token and uid is posted, and then the user
 * profile is requested for WeiboUserInfoListener to store. An invalid token, an exception or a
 * cancel clears the logged-in flag, shows the failure toast and posts -2 or -1. Every path goes
 * through the owner's notifyResult, which also clears the shared SSO handler.
 */
package com.jalsania.bumpstobabes.user.authorization;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.social.weibo.WeiboTokenStore;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.jalsania.bumpstobabes.user.authorization.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.openapi.UsersAPI;

import java.util.HashMap;
import java.util.Map;

class WeiboAuthCallback implements WeiboAuthListener {
    final WeiboPlatformHandler owner;
    final Activity activity;

    WeiboAuthCallback(WeiboPlatformHandler owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle bundle) {
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(bundle);
        // A null token, or one that is not session-valid, falls to the failure branch, which logs
        // the bundle's "code" value.
        if (accessToken != null && accessToken.isSessionValid()) {
            WeiboTokenStore.save(activity, accessToken);

            AuthorizationCache.getInstance().setLoggedIn(true);

            Map<String, String> extras = new HashMap<String, String>();
            extras.put("access_token", accessToken.getToken());
            extras.put("uid", accessToken.getUid());
            owner.notifyResult(-1, 0, "weibo", extras);
            // 获取用户信息
            UsersAPI usersAPI = new UsersAPI(activity, "YOUR_WEIBO_APP_KEY", accessToken);
            // The uid must be a numeric string for this parse; the code-0 event has already been
            // posted by this point.
            long uid = Long.parseLong(accessToken.getUid());
            usersAPI.show(uid, owner.userInfoListener);
        } else {
            AuthorizationCache.getInstance().setLoggedIn(false);
            owner.showResult(R.string.authorize_fail,
                    -2,
                    "weibo");

            String code = bundle.getString("code");
            Log.d(WeiboPlatformHandler.TAG, "weibo auth fail, code: " + code);
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        owner.showResult(R.string.authorize_fail,
                -2,
                "weibo");
        AuthorizationCache.getInstance().setLoggedIn(false);
        Log.d(WeiboPlatformHandler.TAG, "weibo auth exception, msg: " + e.getMessage());
    }

    @Override
    public void onCancel() {
        owner.showResult(R.string.authorize_fail,
                -1,
                "weibo");
        AuthorizationCache.getInstance().setLoggedIn(false);
        Log.d(WeiboPlatformHandler.TAG, "weibo auth cancel");
    }
}
