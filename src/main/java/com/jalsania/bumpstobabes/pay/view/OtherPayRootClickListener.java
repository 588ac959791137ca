/*
 * Forwards clicks on the root view to OtherPayView_.handleClick, which hides the panel for that
 * id; the NBSEventTraceEngine calls bracket the handling for tracing.
 */
package com.jalsania.bumpstobabes.pay.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OtherPayRootClickListener
    implements View.OnClickListener
{

    final OtherPayView_ target;

    OtherPayRootClickListener(OtherPayView_ target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        target.handleClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }

}
