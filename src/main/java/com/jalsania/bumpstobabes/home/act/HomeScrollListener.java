/*
 * Tracks the list's scroll position for the fast-navigate button and forwards each vertical scroll
 * delta to the parent. Both callbacks recompute the one-based data index of the last visible item.
 * The button is shown once that index reaches 5 and hidden below it. While scrolling, the button
 * shows progress text against the presenter's total count; when the scroll state changes, it
 * switches to its image.
 */
package com.jalsania.bumpstobabes.home.act;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class HomeScrollListener extends RecyclerView.OnScrollListener {
    final HomeActFragment mFragment;

    HomeScrollListener(HomeActFragment fragment) {
        super();
        mFragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (updateCurrentIndex(recyclerView)) {
            int pageSize = mFragment.mPresenter.getPageSize();
            mFragment.mFastNavigateButton.setFastUpProgress(mFragment.mCurrentIndex, pageSize);
            mFragment.mFastNavigateButton.showText();
            mFragment.mFastNavigateButton.setVisibility(View.VISIBLE);
        } else {
            mFragment.mFastNavigateButton.setVisibility(View.INVISIBLE);
        }
        if (mFragment.mWrapHomeFragmentCallback != null) {
            mFragment.mWrapHomeFragmentCallback.onScrollY(dy);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (updateCurrentIndex(recyclerView)) {
            mFragment.mFastNavigateButton.showImage();
            mFragment.mFastNavigateButton.setVisibility(View.VISIBLE);
        } else {
            mFragment.mFastNavigateButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Subtracts the header entries before adding one. With 2 headers and a last visible position
     * of 6, the index is 5, so the button appears. This cast relies on the LinearLayoutManager
     * that init installs.
     */
    private boolean updateCurrentIndex(RecyclerView recyclerView) {
        int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        int index = mFragment.mPresenter.getDataPosition(lastVisiblePosition) + 1;
        mFragment.mCurrentIndex = index;
        return index >= 5;
    }
}
