/*
 * Handles pull-to-refresh for the collection: while edit mode is on, the gesture is cancelled at
 * once so the list and its selection stay as they are; otherwise it reloads without the loading
 * dialog.
 */
package com.jalsania.bumpstobabes.user.collection;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

class RefreshListener implements PullToRefreshView.OnRefreshListener{

    final MyCollectionFragment fragment;

    RefreshListener(MyCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if(fragment.mEditModePresenter.isEditMode()){
            fragment.mPullToRefreshView.setRefreshing(false);
            return;

        }

        fragment.refresh(false);
    }
}
