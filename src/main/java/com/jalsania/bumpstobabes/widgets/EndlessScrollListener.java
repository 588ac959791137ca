/*
 * Fires a load-more callback when a RecyclerView is scrolled near its last item. Every scroll
 * event, and the scroll coming to rest, runs the same check. The check stops if loading is
 * disabled or a load is already in progress. Otherwise it compares the last visible adapter
 * position plus the threshold with the last item index. When the check fires, the loading flag is
 * set before onLoadMore runs, so the subclass must call setLoading(false) once the page arrives,
 * or no later load is triggered.
 */
package com.jalsania.bumpstobabes.widgets;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.AbsListView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    //距离底部还有多少条记录的时候加载下一页
    private int threshold;
    private boolean isLoadEnabled = true;
    /**
     * Blocks repeated onLoadMore calls while scrolling goes on; only setLoading clears it.
     */
    private boolean isLoading = false;

    public EndlessScrollListener() {
        this.setThreshold(0);
    }

    public EndlessScrollListener(int threshold) {
        this.setThreshold(threshold);
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        checkLoadMore(recyclerView);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The idle constant comes from AbsListView; its value 0 is also RecyclerView's idle state.
        // Checking on rest catches a list that stops just short of the point where a scroll event
        // would have fired the check.
        if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            checkLoadMore(recyclerView);
        }
    }

    private void checkLoadMore(RecyclerView recyclerView) {
        if (!isLoadEnabled) return;
        if (isLoading) return;

        RecyclerView.LayoutManager layoutManger = recyclerView.getLayoutManager();
        int childCount = layoutManger.getChildCount();
        // This is the last adapter index, not the item count. Example: with 20 items and a
        // threshold of 2, count is 19, and a last visible position of 17 gives 17 + 2 >= 19, so a
        // load starts.
        int count = layoutManger.getItemCount() - 1;
        int lastVisiblePosition = findLastVisiblePosition(recyclerView);

        // With no attached children nothing fires, so an empty list does not start a load.
        if (childCount > 0 && lastVisiblePosition + threshold >= count) {
            setLoading(true);
            onLoadMore();
        }
    }

    private int findLastVisiblePosition(RecyclerView recyclerView) {
        int lastVisiblePosition;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        } else if (recyclerView.getLayoutManager()
                instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManger = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            // Staggered grids report one last position per span; the largest of them is the
            // furthest item shown.
            lastVisiblePosition = maxOf(layoutManger.findLastVisibleItemPositions(new int[layoutManger.getSpanCount()]));
        } else {
            lastVisiblePosition = findLastVisiblePositionForCustomLayoutManager(recyclerView);
        }
        return lastVisiblePosition;
    }

    /**
     * Reached by any layout manager that is neither linear (grid extends linear) nor staggered
     * grid. Subclasses using such a manager must override this, or the first check throws.
     */
    protected int findLastVisiblePositionForCustomLayoutManager(RecyclerView recyclerView) {
        throw new UnsupportedOperationException("must override findLastVisiblePositionForCustomLayoutManager");
    }

    /**
     * Expects at least one value, since it reads index 0 before looping; the span count supplies
     * one per span.
     */
    private int maxOf(int... parameters) {
        int lastVisiblePosition = parameters[0];
        for (int position : parameters) {
            if (position > lastVisiblePosition) {
                lastVisiblePosition = position;
            }
        }
        return lastVisiblePosition;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public boolean isLoadEnabled() {
        return isLoadEnabled;
    }

    public void setLoadEnabled(boolean loadEnabled) {
        isLoadEnabled = loadEnabled;
    }

    public abstract void onLoadMore();
}
