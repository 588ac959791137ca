/*
 * Links pull-to-refresh stages to the fragment's filter view. When a pull begins it blocks showing
 * the filter view and hides it, and when the refresh resets it allows showing it again.
 */
package com.jalsania.bumpstobabes.category.third;

import android.view.View;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

class FilterViewToggleListener implements PullToRefreshView.RefreshUiHandler {

    final ThirdCategoryFragment fragment;

    FilterViewToggleListener(ThirdCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshReset() {
        fragment.mCanFilterViewShow = true;
    }

    @Override
    public void onRefreshPrepare() {
        // The flag is cleared before hiding so the fragment does not make the view visible again
        // while the pull is underway.
        fragment.mCanFilterViewShow = false;
        fragment.mFilterView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRefreshBegin() {

    }

    @Override
    public void onRefreshComplete() {

    }
}
