/*
 * Forwards clicks on the WeChat platform view to OtherPayView_.handleClick, which checks that
 * WeChat is installed before sharing; the NBSEventTraceEngine calls bracket it for tracing.
 */
package com.jalsania.bumpstobabes.pay.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OtherPayWeixinClickListener
    implements View.OnClickListener
{

    final OtherPayView_ target;

    OtherPayWeixinClickListener(OtherPayView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        target.handleClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }

}
