/*
 * Reads the last visible position from the grid's layout manager, as a LinearLayoutManager, which
 * GridLayoutManager extends. It does this on every scroll event and every scroll state change and
 * toggles the activity's fast-navigate button. The progress shown is the last visible position
 * plus one against the presenter's total count.
 */
package com.jalsania.bumpstobabes.items.coupon;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

/**
 * Shows the fast-navigate button once the value from findLastVisibleItemPosition() reaches 5. While scrolling it shows
 * progress text; on a scroll state change it shows the image instead.
 */
class CouponScrollListener extends RecyclerView.OnScrollListener {
    final CouponItemsActivity mActivity;

    CouponScrollListener(CouponItemsActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int itemVisibleCount = 5;
        if (lastVisibleItemPosition >= itemVisibleCount) {
            // Turns the zero-based position into a count. For example, a last visible position of
            // 11 shows 12 against the total.
            lastVisibleItemPosition = lastVisibleItemPosition + 1;
            int totalPageCount = mActivity.mPresenter.getPageCount();
            mActivity.mFastNavigateButton.setFastUpProgress(lastVisibleItemPosition, totalPageCount);
            mActivity.mFastNavigateButton.showText();
            mActivity.mFastNavigateButton.setVisibility(View.VISIBLE);
        } else {
            mActivity.mFastNavigateButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // When the scroll state changes the button switches to its image, using the same threshold
        // of 5. Both places that hold 5 have to change together.
        if (isFastNavVisible(recyclerView)) {
            mActivity.mFastNavigateButton.showImage();
            mActivity.mFastNavigateButton.setVisibility(View.VISIBLE);
        } else {
            mActivity.mFastNavigateButton.setVisibility(View.INVISIBLE);
        }
    }

    private boolean isFastNavVisible(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int itemVisibleCount = 5;
        int lastVisibleVisiblePosition = layoutManager.findLastVisibleItemPosition();
        return lastVisibleVisiblePosition >= itemVisibleCount;
    }
}
