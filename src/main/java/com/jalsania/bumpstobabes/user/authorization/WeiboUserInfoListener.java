/*
 * Receives the Weibo profile JSON, stores the HD avatar and name in AuthorizationCache under
 * avatar_weibo and nickname_weibo, and posts a code-1 event. An empty response or an unparsed user
 * posts nothing. Request errors are only logged, so subscribers keep just the earlier code-0
 * event.
 */
package com.jalsania.bumpstobabes.user.authorization;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.User;
import com.sina.weibo.sdk.utils.LogUtil;

import de.greenrobot.event.EventBus;

class WeiboUserInfoListener implements RequestListener {
    final WeiboPlatformHandler owner;

    WeiboUserInfoListener(WeiboPlatformHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String s) {
        if (!TextUtils.isEmpty(s)) {
            LogUtil.i(WeiboPlatformHandler.TAG, s);
            User user = User.parse(s);
            if (user != null) {
                AuthorizationCache cache = AuthorizationCache.getInstance();
                cache.put("avatar_weibo", user.avatar_hd);
                cache.put("nickname_weibo", user.name);
                EventBus.getDefault().post(new AuthorizationEvent(1, "weibo"));
            }
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        LogUtil.e(WeiboPlatformHandler.TAG, e.getMessage());
    }
}
