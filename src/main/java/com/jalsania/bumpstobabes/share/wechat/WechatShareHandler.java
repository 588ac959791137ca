package com.jalsania.bumpstobabes.share.wechat;

import android.content.Context;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Tells whether a share to WeChat can happen; the share itself goes through the "share" route.
 */
public class WechatShareHandler {

    private Context context;

    public WechatShareHandler(Context context) {
        this.context = context;
    }

    /**
     * Asks the WeChat SDK whether the WeChat app is installed.
     */
    public boolean isAvailable() {
        return WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID").isWXAppInstalled();
    }
}
