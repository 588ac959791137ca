/*
 * Shows the URI's content query parameter as a toast. Returns true only when that parameter is
 * non-empty, and ignores the flags.
 */
package com.jalsania.bumpstobabes.router;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.jalsania.bumpstobabes.utils.ToastUtils;

public class ToastRouterProcessor implements RouterProcessor {
    @Override
    public boolean process(Context context, Uri uri, int flags) {
        boolean result = false;
        if (uri != null) {
            String content = uri.getQueryParameter("content");
            if (!TextUtils.isEmpty(content)) {
                ToastUtils.showToast(content);
                result = true;
            }
        }
        return result;
    }

}
