/*
 * Endless-scroll listener whose onLoadMore asks the presenter for the next page with footer
 * progress. The col value is handed to the base class.
 */
package com.jalsania.bumpstobabes.xselectn.single;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

class LoadMoreScrollListener extends EndlessScrollListener {
    final SingleXSelectNActivity activity;

    LoadMoreScrollListener(SingleXSelectNActivity activity, int col) {
        super(col);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.mPresenter.load(false, true);
    }
}
