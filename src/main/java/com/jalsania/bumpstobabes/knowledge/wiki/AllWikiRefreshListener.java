/*
 * Pull-to-refresh handler: it reloads with a reset and no loading dialog. The activity clears the
 * pull view's refreshing state when results arrive.
 */
package com.jalsania.bumpstobabes.knowledge.wiki;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

class AllWikiRefreshListener implements PullToRefreshView.OnRefreshListener {

    final AllWikiActivity activity;

    AllWikiRefreshListener(AllWikiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.mPresenter.loadData(true, false);
    }
}
