/*
 * Runnable that calls the shake processor's page callback with a type code. It reads the callback
 * name when it runs, not when it is posted.
 */
package com.jalsania.bumpstobabes.web.bbweb.processor;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

class ShakeCallbackRunnable implements Runnable {

    final ShakeProcessor owner;
    final int type;

    ShakeCallbackRunnable(ShakeProcessor owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(owner.callbackName)) {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("type", type);
            // Example: callback "onShake" and type 2 load "javascript:onShake({"type":2});".
            owner.webView.loadUrl(String.format("javascript:%s(%s);", owner.callbackName, jsonObject.toString()));
        }
    }
}
