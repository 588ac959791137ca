/*
 * Stand-in for the Weibo SDK's sign-in. There is no Weibo app or service here: sign-in answers as when the user
 * cancels, and so no activity result is ever pending for authorizeCallBack.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.jalsania.bumpstobabes.user.authorization.WeiboAuthListener;
import com.sina.weibo.sdk.auth.AuthInfo;

public class SsoHandler {

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(WeiboAuthListener listener) {
        listener.onCancel();
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
