/*
 * Forwards taps on the QQ entry to AuthorizationView_.onPlatformClick, wrapped in trace enter and
 * exit calls so the click is recorded.
 */
package com.jalsania.bumpstobabes.user.authorization;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class QqClickListener implements View.OnClickListener {
    private final AuthorizationView_ owner;
    
    QqClickListener(AuthorizationView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.onPlatformClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

}
