/*
 * Shows or hides the user center's fast-navigate button as the list moves. While scrolling, it
 * fills the button with progress text built from the last visible content position and the
 * presenter's total count. When the scroll state changes, it switches the button to its image,
 * which is the only state in which a click jumps to the top.
 */
package com.jalsania.bumpstobabes.user;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

class FastButtonScrollListener extends RecyclerView.OnScrollListener {
    final UserFragment fragment;

    FastButtonScrollListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (shouldShowFastButton(recyclerView)) {
            int itemCount = fragment.mItemsPresenter.getTotalCount();
            fragment.mFastNavigateButton.setFastUpProgress(fragment.mLastVisibleItemPosition, itemCount);
            fragment.mFastNavigateButton.showText();
            fragment.mFastNavigateButton.setVisibility(View.VISIBLE);
        } else {
            fragment.mFastNavigateButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (shouldShowFastButton(recyclerView)) {
            fragment.mFastNavigateButton.showImage();
            fragment.mFastNavigateButton.setVisibility(View.VISIBLE);
        } else {
            fragment.mFastNavigateButton.setVisibility(View.INVISIBLE);
        }
    }

    private boolean shouldShowFastButton(RecyclerView recyclerView) {
        // Turns the last visible adapter position into a one-based count of content items by
        // subtracting the headers, and stores it for onScrolled to read. For example, position 6
        // with 3 headers gives 6 + 1 - 3 = 4, so the button shows. GridLayoutManager extends
        // LinearLayoutManager, so the cast holds for the fragment's grid.
        fragment.mLastVisibleItemPosition = ((LinearLayoutManager) (recyclerView.getLayoutManager()))
                .findLastVisibleItemPosition() + 1 - fragment.mAdapter.getHeaderCount();
        return fragment.mLastVisibleItemPosition >= 4;
    }
}
