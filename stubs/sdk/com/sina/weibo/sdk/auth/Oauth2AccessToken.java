/*
 * Stand-in for the Weibo SDK's access token, read from the bundle a completed sign-in hands back (the stand-in
 * sign-in never completes). The keys are the ones the app itself uses for these values.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {

    private final String token;
    private final String uid;

    private Oauth2AccessToken(String token, String uid) {
        this.token = token;
        this.uid = uid;
    }

    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        return new Oauth2AccessToken(bundle.getString("access_token"), bundle.getString("uid"));
    }

    /** A session is valid when it has a token. */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token);
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }
}
