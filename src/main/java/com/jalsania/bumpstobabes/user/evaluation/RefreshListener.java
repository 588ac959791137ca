/*
 * Pull-to-refresh handler for the filled list: it reloads the first page without the loading
 * dialog, and the pull spinner runs until a result method clears it.
 */
package com.jalsania.bumpstobabes.user.evaluation;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

class RefreshListener implements PullToRefreshView.OnRefreshListener{
    final MyEvaluationActivity activity;

    RefreshListener(MyEvaluationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshEvaluationList(false);
    }
}
