/*
 * Asks the activity's presenter for the next page when the endless scroll listener signals the end
 * of the list. The call is skipped while the presenter has not yet been created.
 */
package com.jalsania.bumpstobabes.doctor.main;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

class LoadMoreScrollListener extends EndlessScrollListener {
    final DoctorMainActivity activity;

    LoadMoreScrollListener(DoctorMainActivity activity, int pageCacheNumber) {
        super(pageCacheNumber);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.mPresenter != null) {
            activity.mPresenter.loadMore();
        }
    }
}
