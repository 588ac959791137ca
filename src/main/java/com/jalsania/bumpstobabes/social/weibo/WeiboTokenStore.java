package com.jalsania.bumpstobabes.social.weibo;

import android.app.Activity;
import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the token of the last Weibo sign-in in its own preferences file, under the keys the sign-in
 * extras use.
 */
public class WeiboTokenStore {

    private static final String PREFS_NAME = "weibo_token";

    private WeiboTokenStore() {
    }

    public static void save(Activity activity, Oauth2AccessToken accessToken) {
        activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("uid", accessToken.getUid())
                .putString("access_token", accessToken.getToken())
                .commit();
    }
}
