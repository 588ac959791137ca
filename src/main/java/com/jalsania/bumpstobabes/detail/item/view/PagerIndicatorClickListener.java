/*
 * Click handler that moves the indicator's mViewPager to a page index fixed at construction, with
 * NBSEventTraceEngine enter and exit calls around it.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PagerIndicatorClickListener implements View.OnClickListener{
    final DetailPagerIndicator indicator;
    final int position;

    PagerIndicatorClickListener(DetailPagerIndicator indicator, int position) {
        this.indicator = indicator;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The index is not checked here; each indicator item needs its own listener holding that
        // item's position.
        indicator.mViewPager.setCurrentItem(position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
