/*
 * Asks the activity's presenter for the next page whenever the base endless scroll listener calls
 * onLoadMore. The count is handed to that base class unchanged.
 */
package com.jalsania.bumpstobabes.knowledge.comment;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

class LoadMoreScrollListener extends EndlessScrollListener {
    final WikiCommentActivity activity;

    LoadMoreScrollListener(WikiCommentActivity activity, int count) {
        super(count);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        this.activity.mPresenter.loadComments(false);
    }
}
