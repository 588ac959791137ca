/*
 * Click handler for one tab of a PagerSlidingTabStrip. A click selects the page at the stored
 * position on the strip's pager, between the trace engine's enter and exit calls.
 */
package com.jalsania.widgets;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PagerTabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip strip;
    final int position;

    PagerTabClickListener(PagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        strip.pager.setCurrentItem(position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
