/*
 * Maps platform names to handler classes and starts a sign-in by building a new handler of the
 * matching class on each call. A handler therefore keeps no state between launches except what it
 * holds statically. The launcher also requests the sign-in tip text from the server. Outcomes are
 * not returned; they are posted as AuthorizationEvents on the EventBus.
 */
package com.jalsania.bumpstobabes.user.authorization;

import android.app.Activity;

import com.jalsania.bumpstobabes.new_net.RequestClient;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class PlatformLauncher {
    
    private Map<String, Class<? extends PlatformHandler>> platformClasses = new HashMap<String, Class<? extends PlatformHandler>>();
    
    public PlatformLauncher() {
        platformClasses.put("wechat", WechatPlatformHandler.class);
        platformClasses.put("weibo", WeiboPlatformHandler.class);
        platformClasses.put("qq", QqPlatformHandler.class);
    }
    
    /**
     * An unknown platform name, or any error while creating or running the handler, posts an event
     * with code -2 for that platform instead of throwing.
     */
    public void launch(Activity activity, String platform, Map<String, String> extras) {
        Class<? extends PlatformHandler> clazz = platformClasses.get(platform);
        if (clazz != null) {
            try {
                PlatformHandler platformHandler = clazz.newInstance();
                platformHandler.authorize(activity, platform ,extras);
            } catch (Throwable e) {
                e.printStackTrace();
                EventBus.getDefault().post(new AuthorizationEvent(-2, platform));
            }
            
        } else {
            EventBus.getDefault().post(new AuthorizationEvent(-2, platform));
        }
    }
    
    /**
     * Mode 1 asks for the "And1LoginNote" alias and any other mode asks for "And2LoginNote". The
     * text reaches the listener later through OperatingTipCallback.
     */
    public void fetchAuthorizationTip(AuthorizationTipListener listener, int mode) {
        Map<String, String> params = new HashMap<String, String>();
        if (mode == 1) {
            params.put("aliasNames", "And1LoginNote");
        } else {
            params.put("aliasNames", "And2LoginNote");
        }
        RequestClient.get("/a/oper/list.json", params, new OperatingTipCallback(this, listener));
    }
    
    public interface AuthorizationTipListener {
        void showAuthorizationTip(String noteText);
    }
}
