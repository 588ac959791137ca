/*
 * Stand-in for the QQ open SDK's entry point (QQ sign-in and share). There is no QQ app or service here: sign-in
 * answers as when the user cancels, a share is reported not done, and a result handed back answers cancel too.
 * Some members keep the obfuscated names the callers write (see the comment on each).
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    /** The session that the caller hands on to com.tencent.connect.UserInfo. */
    private final Token token = new Token();

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * Hands a QQ activity result to the listener. No QQ activity ever ran, so the answer is cancel.
     */
    public static void handleResultData(Intent data, IUiListener listener) {
        listener.onCancel();
    }

    /** handleResultData under the obfuscated name LoginActivity calls. */
    public static void a(Intent data, IUiListener listener) {
        handleResultData(data, listener);
    }

    /** Sign-in (scope e.g. "get_simple_userinfo"): answers as when the user cancels. */
    public void a(Activity activity, String scope, IUiListener listener) {
        listener.onCancel();
    }

    /** Shares to QQ: the share is not done, which the listener hears as cancel. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }

    /** Sets the access token; the expiry is not kept, since nothing reads it. */
    public void a(String accessToken, String expiresIn) {
        token.accessToken = accessToken;
    }

    /** Sets the open id. */
    public void a(String openId) {
        token.openId = openId;
    }

    /** The access token. */
    public String b() {
        return token.accessToken;
    }

    /** The open id. */
    public String c() {
        return token.openId;
    }

    /** The session, for com.tencent.connect.UserInfo. */
    public Token d() {
        return token;
    }

    public static final class Token {
        String accessToken;
        String openId;
    }
}
