/*
 * Drives the filter bar and the fast-navigate button from the list's visible positions as the
 * RecyclerView scrolls. onScrollStateChanged switches the button between image mode and hidden by
 * comparing the last visible position with the presenter's getOffset(), and it logs an analytics
 * event when scrolling stops. onScrolled ignores its first call. After that it toggles mFilterView
 * against mFilterPosition and shows a text progress of items reached out of getTotalCount(). Both
 * methods read and write the activity's fields directly.
 */
package com.jalsania.bumpstobabes.mall;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jalsania.analytics.Analytics;

/**
 * Updates the filter bar and the fast navigate button while the list scrolls.
 */
class SpecialMallScrollListener extends RecyclerView.OnScrollListener {

    final SpecialMallActivity activity;

    /**
     * False until the first onScrolled call arrives; that call only flips it, so visibility
     * changes start with the second call.
     */
    private boolean initialScrollSkipped = false;

    SpecialMallScrollListener(SpecialMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Example: with getOffset() at 6, a last visible position of 7 shows the button in image
        // mode, while 6 or less hides it.
        int last = layoutManager.findLastVisibleItemPosition();
        if (last > activity.mSpecialMallPresenter.getOffset()) {
            activity.mFastNavigateButton.showImage();
            activity.mFastNavigateButton.setVisibility(View.VISIBLE);
        } else {
            activity.mFastNavigateButton.setVisibility(View.INVISIBLE);
        }
        // scroll state idle
        if (newState == 0) {
            Analytics.onEvent(activity.getApplicationContext(), "11000");
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!initialScrollSkipped) {
            initialScrollSkipped = true;
        } else {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int first = layoutManager.findFirstVisibleItemPosition();
            /*
             * mFilterPosition代表过滤栏索引.
             * first代表列表可视区域中第一个元素索引
             * last代表列表可视区域中最后一个元素索引
             */
            if (first >= activity.mFilterPosition) {
                activity.mFilterView.setVisibility(View.VISIBLE);
                // When first is at or past the filter position but not past getOffset(), this
                // method leaves the button's visibility as onScrollStateChanged last set it.
                if (first > activity.mSpecialMallPresenter.getOffset()) {
                    // This second cast needs the same layout manager to be a GridLayoutManager as well as a LinearLayoutManager.
                    GridLayoutManager
                            gridLayoutManager =
                            (GridLayoutManager) recyclerView.getLayoutManager();
                    int last = gridLayoutManager.findLastVisibleItemPosition();
                    /*
                     * 获取当前显示进度
                     * 即：当前最后显示条目的索引
                     * 1.因为需要显示的是当前为第几个
                     * 所以应取last+1
                     * 2.因为过滤栏之前有其它栏位遮盖
                     * 所以应减去截至当前显示的其它条目
                     * 即mMallAdapter.getHeaderCount()
                     */
                    int current = last + 1 - activity.mMallAdapter.getHeaderCount();

                    int totalCount = activity.mSpecialMallPresenter.getTotalCount();
                    // Example: last 25 with 3 header rows gives current 23. With totalCount 20 it
                    // is clamped to 20, so the progress reads 20 of 20. A negative current, which
                    // happens when last + 1 is below the header count, hides the button.
                    if (current >= 0) {
                        if (current > totalCount) {
                            current = totalCount;
                        }
                        activity.mFastNavigateButton.setFastUpProgress(current, totalCount);
                        activity.mFastNavigateButton.showText();
                        activity.mFastNavigateButton.setVisibility(View.VISIBLE);
                    } else {
                        activity.mFastNavigateButton.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                activity.mFilterView.setVisibility(View.INVISIBLE);
                // Scrolling back above the filter position hides both the filter bar and the
                // button, whatever their earlier state.
                activity.mFastNavigateButton.setVisibility(View.INVISIBLE);
            }
        }
    }
}
