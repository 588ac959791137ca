/*
 * Click listener that calls the service center activity's handler for copying the chat account.
 * The call is placed between the trace engine's click enter and exit calls.
 */
package com.jalsania.bumpstobabes.user.servicecenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CopyWechatListener implements View.OnClickListener {

    final ServiceCenterActivity_ activity;

    CopyWechatListener(ServiceCenterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onCopyWechatAccountClick();
        NBSEventTraceEngine.onClickEventExit();
    }

}
