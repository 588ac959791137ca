/*
 * Shows the activity's floating filter bar once the first visible list item is at or past
 * mFilterPosition, and hides it otherwise.
 */
package com.jalsania.bumpstobabes.brand;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表滚动监听
 */
class BrandScrollListener extends RecyclerView.OnScrollListener {
    final BrandDetailActivity activity;
    private boolean firstScrollDone = false;

    BrandScrollListener(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The first onScrolled call only sets the flag and leaves the bar unchanged. After that,
        // with mFilterPosition 1, a first visible item of 0 hides the bar and 1 or more shows it.
        if (!firstScrollDone) {
            firstScrollDone = true;
        } else if (((android.support.v7.widget.LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() >= activity.mFilterPosition) {
            activity.mFilterView.setVisibility(View.VISIBLE);
        } else {
            activity.mFilterView.setVisibility(View.INVISIBLE);
        }
    }
}
