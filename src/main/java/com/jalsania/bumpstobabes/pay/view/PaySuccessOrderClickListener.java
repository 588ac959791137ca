/*
 * Forwards clicks on the order button of the pay-success view to goToOrderManage, which opens
 * order management and finishes the Activity, inside NBSEventTraceEngine trace calls.
 */
package com.jalsania.bumpstobabes.pay.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PaySuccessOrderClickListener
    implements View.OnClickListener
{

    final PaySuccessView_ target;

    PaySuccessOrderClickListener(PaySuccessView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        target.goToOrderManage();
        NBSEventTraceEngine.onClickEventExit();
    }

}
