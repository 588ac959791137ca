/*
 * Starts Weibo SSO sign-in and reports its outcome. The SsoHandler is static so that the static
 * onActivityResult can pass the hosting activity's result to the handler built by the last
 * authorize call, then drop it. notifyResult also drops it, so each flow ends with no handler, and
 * the next authorize builds one bound to the current activity.
 */
package com.jalsania.bumpstobabes.user.authorization;

import android.app.Activity;
import android.content.Intent;

import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.net.RequestListener;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class WeiboPlatformHandler implements PlatformHandler {

    static final String TAG = WeiboPlatformHandler.class.getSimpleName();
    private static SsoHandler ssoHandler;
    /**
     * Each handler instance has its own profile listener, which WeiboAuthCallback passes to the
     * users API.
     */
    RequestListener userInfoListener = new WeiboUserInfoListener(this);
    
    /**
     * Does nothing when no Weibo flow is pending; otherwise it forwards the result once and clears
     * the handler.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            ssoHandler = null;
        }
    }
    
    @Override
    public void authorize(Activity activity, String platform, Map<String, String> extras) {
        // Reuses a pending handler if one exists, so a second tap before the flow ends keeps the
        // first activity's handler.
        if (ssoHandler == null) {
            AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "follow_app_official_microblog");
            ssoHandler = new SsoHandler(activity, authInfo);
        }
        
        ssoHandler.authorize(new WeiboAuthCallback(this, activity));
    }
    
    /**
     * Failure path: the event carries no extras.
     */
    void showResult(int errorMsgId, int errorCode, String plat) {
        notifyResult(errorMsgId, errorCode, plat, null);
    }
    
    final void notifyResult(int errorMsgId, int errorCode, String plat, Map<String, String> extras) {
        // The flow has ended, also when its result came without onActivityResult (the web page),
        // so the next authorize builds a handler for the current activity.
        ssoHandler = null;
        if (errorMsgId != -1) {
            ToastUtils.showToast(errorMsgId);
        }
        
        EventBus.getDefault().post(new AuthorizationEvent(errorCode, plat, extras));
    }

}
