/*
 * Drives the fast-navigate button and the pinned filter bar from the list's scroll state. When the
 * scroll state changes, it shows or hides the button by how far down the last visible row is.
 * While scrolling, it updates the button's progress and shows the pinned bar once the in-list
 * filter header has reached or passed the top. Both methods cast the layout manager, so the list
 * must use a GridLayoutManager, which is a LinearLayoutManager.
 */
package com.jalsania.bumpstobabes.category.third;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    final ThirdCategoryFragment fragment;

    /**
     * Lets the first onScrolled call pass without updating anything, and every later call updates.
     */
    private boolean scrolledOnce;

    RecyclerScrollListener(ThirdCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        int lastVisibleItemIndex = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // The button appears only once the last visible index passes half the total count;
        // otherwise it stays invisible.
        if (fragment.mPresenter.getTotalCount() < lastVisibleItemIndex * 2) {
            // Example: with a total count of 40, a last visible index of 21 gives 40 < 42 and
            // shows the button, while 20 gives 40 < 40, which is false, and hides it.
            fragment.mFastNavigateButton.showImage();
            fragment.mFastNavigateButton.setVisibility(View.VISIBLE);
        } else {
            fragment.mFastNavigateButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!scrolledOnce) {
            scrolledOnce = true;
            return;
        }
        // 快速回顶指示器显示内容
        int itemCount = fragment.mPresenter.getItemCount();
        int lastVisionItemAdapterPosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // Header rows are subtracted so the count covers items only: with 3 headers and last
        // visible position 12, scrolledCount is 12 + 1 - 3 = 10.
        int scrolledCount = lastVisionItemAdapterPosition + 1 - fragment.mAdapter.getHeaderCount();
        // Clamped so the progress never exceeds itemCount, for example when a footer row is the
        // last one visible.
        fragment.mFastNavigateButton.setFastUpProgress(Math.min(scrolledCount, itemCount), itemCount);
        // 动态显示筛选view
        int firstVisionItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        fragment.mFastNavigateButton.showText();
        // The pinned bar shows only when the flag allows it and the first visible row is at or
        // past the in-list filter header's position. Otherwise it is made INVISIBLE, which keeps
        // its layout space.
        if (firstVisionItem >= fragment.mFilterPosition && fragment.mCanFilterViewShow)
            fragment.mFilterView.setVisibility(View.VISIBLE);
        else
            fragment.mFilterView.setVisibility(View.INVISIBLE);
    }

}
