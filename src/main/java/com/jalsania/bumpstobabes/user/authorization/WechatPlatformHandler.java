/*
 * Starts WeChat sign-in by routing the activity to the "wechat_auth" action. The platform and
 * extras arguments are not read, and no event is posted here.
 */
package com.jalsania.bumpstobabes.user.authorization;

import android.app.Activity;

import com.jalsania.bumpstobabes.router.BTRouter;

import java.util.Map;

public class WechatPlatformHandler implements PlatformHandler {

    @Override
    public void authorize(Activity activity, String platform, Map<String, String> extras) {
        BTRouter.startAction(activity, "wechat_auth");
    }
}
