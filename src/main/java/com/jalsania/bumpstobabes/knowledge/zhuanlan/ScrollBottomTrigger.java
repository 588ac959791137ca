/*
 * Requests the next page when the list nears its end, using the threshold given to
 * EndlessScrollListener. It skips the request while the presenter is absent or a load is still
 * running.
 */
package com.jalsania.bumpstobabes.knowledge.zhuanlan;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

class ScrollBottomTrigger extends EndlessScrollListener {

    final ZhuanlanActivity activity;

    ScrollBottomTrigger(ZhuanlanActivity activity, int visibleThreshold) {
        super(visibleThreshold);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if(activity.mPresenter == null || activity.mPresenter.isLoading()){
            return;
        }
        activity.mPresenter.loadData(true, true);
    }
}
