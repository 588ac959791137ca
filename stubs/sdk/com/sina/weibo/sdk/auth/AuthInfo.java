/*
 * Stand-in for the Weibo SDK's app registration (app key, redirect URL, scope) that SsoHandler is built with.
 * There is no Weibo service to present it to, so nothing is kept.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
