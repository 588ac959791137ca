/*
 * Starts QQ authorization for the given activity, passing "get_simple_userinfo" and delivering the
 * outcome to a new QqAuthListener. PlatformLauncher builds a new handler per launch, so the
 * Tencent instance is created on every call.
 */
package com.jalsania.bumpstobabes.user.authorization;

import android.app.Activity;
import android.content.Context;

import com.tencent.tauth.Tencent;

import java.util.Map;

public class QqPlatformHandler implements PlatformHandler {
    
    private Context context;
    
    private Tencent tencentAuth;
    
    @Override
    public void authorize(Activity activity, String platform, Map<String, String> extras) {
        context = activity;
        
        if (tencentAuth == null) {
            tencentAuth = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        }
        
        tencentAuth.a(activity, "get_simple_userinfo", new QqAuthListener(context));
    }

}
