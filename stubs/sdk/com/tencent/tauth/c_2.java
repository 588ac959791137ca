/*
 * Stand-in for the QQ open SDK's entry point under the obfuscated name SpecialMallActivity writes:
 * c_2.a(intent, listener) is Tencent.handleResultData(intent, listener).
 */
package com.tencent.tauth;

import android.content.Intent;

public final class c_2 {

    private c_2() {
    }

    public static void a(Intent data, IUiListener listener) {
        Tencent.handleResultData(data, listener);
    }
}
