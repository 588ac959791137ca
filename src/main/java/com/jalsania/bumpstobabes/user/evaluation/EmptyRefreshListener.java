/*
 * Pull-to-refresh handler for the empty-state view: a pull reloads the first page with
 * showProgress false, so the pull spinner shows progress and no loading dialog appears.
 */
package com.jalsania.bumpstobabes.user.evaluation;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

class EmptyRefreshListener implements PullToRefreshView.OnRefreshListener{
    final MyEvaluationActivity activity;

    EmptyRefreshListener(MyEvaluationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshEvaluationList(false);
    }
}
