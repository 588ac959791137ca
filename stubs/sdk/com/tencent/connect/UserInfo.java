/*
 * Stand-in for the QQ open SDK's profile request. There is no QQ service to ask, so the request answers cancel,
 * as the sign-in does.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class UserInfo {

    public UserInfo(Context context, Tencent.Token token) {
    }

    /** Asks for the signed-in user's profile (obfuscated name of the call). */
    public void a(IUiListener listener) {
        listener.onCancel();
    }
}
