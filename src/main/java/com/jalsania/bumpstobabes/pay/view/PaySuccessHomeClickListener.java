/*
 * Forwards clicks on the home button of the pay-success view to goHome, which routes to the home
 * page and finishes the Activity, inside NBSEventTraceEngine trace calls.
 */
package com.jalsania.bumpstobabes.pay.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PaySuccessHomeClickListener
    implements View.OnClickListener
{

    final PaySuccessView_ target;

    PaySuccessHomeClickListener(PaySuccessView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        target.goHome();
        NBSEventTraceEngine.onClickEventExit();
    }

}
