package com.jalsania.bumpstobabes.home.view.recommend;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Moves the pager to the tab's page when the tab is clicked.
 */
class TitleTabClickListener implements View.OnClickListener {

    final HomeRecommendTitleView titleView;
    final int position;

    TitleTabClickListener(HomeRecommendTitleView titleView, int position) {
        this.titleView = titleView;
        this.position = position;
    }

    /**
     * The position is fixed when the listener is built, so each tab always selects the same pager
     * page.
     */
    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        titleView.viewPager.setCurrentItem(position);
        NBSEventTraceEngine.onClickEventExit();
    }

}
