/*
 * Shows or hides the activity's fast navigation button as its list scrolls, reading and writing
 * the activity's fields directly. Both callbacks ask shouldShowFastButton, which also stores the
 * current reading index in the activity. While the list scrolls, the button shows progress text
 * against the presenter's total count. When the scroll state changes, it shows its image instead.
 */
package com.jalsania.bumpstobabes.knowledge.zhuanlan;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    final ZhuanlanActivity activity;

    RecyclerScrollListener(ZhuanlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (shouldShowFastButton(recyclerView)) {
            int totalCount = activity.mPresenter.getTotalCount();
            activity.mFastNavigateButton.setFastUpProgress(activity.mCurrentIndex, totalCount);
            activity.mFastNavigateButton.showText();
            activity.mFastNavigateButton.setVisibility(View.VISIBLE);
        } else {
            activity.mFastNavigateButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (shouldShowFastButton(recyclerView)) {
            activity.mFastNavigateButton.showImage();
            activity.mFastNavigateButton.setVisibility(View.VISIBLE);
        } else {
            activity.mFastNavigateButton.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * This writes mCurrentIndex before returning, and onScrolled then passes that value to
     * setFastUpProgress. The cast needs the LinearLayoutManager that init installs. Example: last
     * visible position 7 with one header gives 7 + 1 - 1 = 7, which is at least 5, so the button
     * shows.
     */
    private boolean shouldShowFastButton(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int showViewNumInAdapter = layoutManager.findLastVisibleItemPosition();
        int pageViewCount = activity.mPresenter.toPosition(showViewNumInAdapter) + 1;
        int currentIndex = pageViewCount - activity.mAdapter.getHeaderCount();
        activity.mCurrentIndex = currentIndex;
        return currentIndex >= 5;
    }


}
