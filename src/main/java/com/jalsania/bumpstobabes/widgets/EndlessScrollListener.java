package com.jalsania.bumpstobabes.widgets;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.aw;
import android.support.v7.widget.r;
import android.widget.AbsListView;

public abstract class EndlessScrollListener extends RecyclerView.m {
    //距离底部还有多少条记录的时候加载下一页
    private int threshold;
    private boolean isLoadEnabled = true;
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
    public void a(RecyclerView recyclerView, int dx, int dy) {
        super.a(recyclerView, dx, dy);
        checkLoadMore(recyclerView);
    }

    @Override
    public void a(RecyclerView recyclerView, int newState) {
        super.a(recyclerView, newState);
        if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            checkLoadMore(recyclerView);
        }
    }

    private void checkLoadMore(RecyclerView recyclerView) {
        if (!isLoadEnabled) return;
        if (isLoading) return;

        RecyclerView.i layoutManger = recyclerView.getLayoutManager();
        int childCount = layoutManger.t();
        int count = layoutManger.B() - 1;
        int lastVisiblePosition = findLastVisiblePosition(recyclerView);

        if (childCount > 0 && lastVisiblePosition + threshold >= count) {
            setLoading(true);
            onLoadMore();
        }
    }

    private int findLastVisiblePosition(RecyclerView recyclerView) {
        int lastVisiblePosition;
        if (recyclerView.getLayoutManager() instanceof r) {
            lastVisiblePosition = ((r) recyclerView.getLayoutManager()).l();
        } else if (recyclerView.getLayoutManager()
                instanceof aw) {
            aw layoutManger = (aw) recyclerView.getLayoutManager();
            lastVisiblePosition = maxOf(layoutManger.a(new int[layoutManger.g()]));
        } else {
            lastVisiblePosition = findLastVisiblePositionForCustomLayoutManager(recyclerView);
        }
        return lastVisiblePosition;
    }

    protected int findLastVisiblePositionForCustomLayoutManager(RecyclerView recyclerView) {
        throw new UnsupportedOperationException("must override findLastVisiblePositionForCustomLayoutManager");
    }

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
