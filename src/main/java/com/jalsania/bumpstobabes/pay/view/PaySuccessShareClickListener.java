/*
 * Forwards clicks on the share text of the pay-success view to triggerShare, which does nothing
 * unless a share listener is set, inside NBSEventTraceEngine trace calls.
 */
package com.jalsania.bumpstobabes.pay.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PaySuccessShareClickListener
    implements View.OnClickListener
{

    final PaySuccessView_ target;

    PaySuccessShareClickListener(PaySuccessView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        target.triggerShare();
        NBSEventTraceEngine.onClickEventExit();
    }

}
