/*
 * Forwards taps on the WeChat entry to AuthorizationView_.onPlatformClick, wrapped in trace enter
 * and exit calls so the click is recorded.
 */
package com.jalsania.bumpstobabes.user.authorization;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class WechatClickListener implements View.OnClickListener {
    private final AuthorizationView_ owner;
    
    WechatClickListener(AuthorizationView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.onPlatformClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

}
