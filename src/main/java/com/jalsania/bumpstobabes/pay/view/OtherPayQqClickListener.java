/*
 * Forwards clicks on the QQ platform view to the owning OtherPayView_, wrapping the call in
 * NBSEventTraceEngine enter and exit calls so the click is traced.
 */
package com.jalsania.bumpstobabes.pay.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OtherPayQqClickListener
    implements View.OnClickListener
{

    final OtherPayView_ target;

    OtherPayQqClickListener(OtherPayView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        target.handleClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }

}
