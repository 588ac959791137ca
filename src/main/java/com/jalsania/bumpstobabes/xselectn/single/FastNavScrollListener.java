/*
 * Shows the fast-navigate button once the list is scrolled far enough, and hides it otherwise, by
 * reading and writing the activity's fields directly. Each callback first recomputes
 * mLastVisibleItemPosition through isBeyondThreshold. During scrolling the button shows progress
 * text; on a scroll state change it switches to its image.
 */
package com.jalsania.bumpstobabes.xselectn.single;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

class FastNavScrollListener extends RecyclerView.OnScrollListener {
    final SingleXSelectNActivity activity;

    FastNavScrollListener(SingleXSelectNActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (isBeyondThreshold(recyclerView)) {

            // Uses the total count from the presenter's stored pager, or 0 before any page has
            // loaded.
            final int totalItemCount = activity.mPresenter.getTotalCount();
            activity.mFastNavigateButton.setFastUpProgress(activity.mLastVisibleItemPosition, totalItemCount);
            activity.mFastNavigateButton.showText();
            activity.mFastNavigateButton.setVisibility(View.VISIBLE);
        } else {
            activity.mFastNavigateButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (isBeyondThreshold(recyclerView)) {
            activity.mFastNavigateButton.showImage();
            activity.mFastNavigateButton.setVisibility(View.VISIBLE);
        } else {
            activity.mFastNavigateButton.setVisibility(View.INVISIBLE);
        }
    }

    private boolean isBeyondThreshold(RecyclerView recyclerView) {
        // Stored as a 1-based count. For example, if the last visible position is 9, the value
        // becomes 10 and the threshold is met; at position 8 the button is hidden.
        activity.mLastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() + 1;
        return (activity.mLastVisibleItemPosition >= 10);
    }
}
