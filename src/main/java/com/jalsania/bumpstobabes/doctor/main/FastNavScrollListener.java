/*
 * Drives the fast-navigate button from the list's last visible item, and changes nothing unless
 * that item is an entity with a home item. While scrolling, the button shows text progress: the
 * current index over the presenter's page count. When the scroll state changes, it switches to the
 * image, which onFastButtonClicked requires before it scrolls to the top. Both paths hide the
 * button below the threshold.
 */
package com.jalsania.bumpstobabes.doctor.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsania.bumpstobabes.entity.KnowledgeEntity;

class FastNavScrollListener extends RecyclerView.OnScrollListener {
    final DoctorMainActivity activity;

    FastNavScrollListener(DoctorMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (hasHomeItem(recyclerView)) {
            if (updateCurrentIndexAndCheckThreshold(recyclerView)) {
                int total = activity.mPresenter.getPageCount();
                activity.mFastNavigateButton.setFastUpProgress(activity.mCurrentIndex, total);
                activity.mFastNavigateButton.showText();
                activity.mFastNavigateButton.setVisibility(View.VISIBLE);
            } else {
                activity.mFastNavigateButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (hasHomeItem(recyclerView)) {
            if (updateCurrentIndexAndCheckThreshold(recyclerView)) {
                activity.mFastNavigateButton.showImage();
                activity.mFastNavigateButton.setVisibility(View.VISIBLE);
            } else {
                activity.mFastNavigateButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    private boolean hasHomeItem(RecyclerView recyclerView) {
        // A position with no entity, such as -1 when nothing is visible, yields false.
        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        KnowledgeEntity entity = activity.mAdapter.getItem(position);
        return entity != null && entity.mBaseHomeItem != null;
    }

    private boolean updateCurrentIndexAndCheckThreshold(RecyclerView recyclerView) {
        // Writes activity.mCurrentIndex as a side effect. For example, if toDataIndex maps the
        // last visible position to 4, the index is 5, which reaches the threshold and shows the
        // button.
        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        activity.mCurrentIndex = activity.mPresenter.toDataIndex(position) + 1;
        return activity.mCurrentIndex >= 5;
    }
}
