/*
 * Forwards a click to the mall fragment's onExchangeRuleClick between the trace engine's click
 * enter and exit hooks.
 */
package com.jalsania.bumpstobabes.bonus;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Unlike the other click listeners in this package, this one targets the mall fragment rather than
 * the bonus point activity.
 */
class ExchangeRuleClickListener implements View.OnClickListener {
    //~ Instance fields --------------------------------------------------------

    final BonusPointMallFragment_ fragment;

    //~ Constructors -----------------------------------------------------------

    ExchangeRuleClickListener(BonusPointMallFragment_ fragment) {
        this.fragment = fragment;
    }

    //~ Methods ----------------------------------------------------------------

    @Override public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.onExchangeRuleClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
