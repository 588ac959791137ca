/*
 * Drives the fast-navigate button from list scrolling. Scroll-state changes set its visibility
 * from how far down the last visible row is. Scroll events update its progress text as rows seen
 * out of the pager's total count.
 */
package com.jalsania.bumpstobabes.knowledge.wiki;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class AllWikiScrollListener extends RecyclerView.OnScrollListener {

    private boolean scrolled;

    final AllWikiActivity activity;

    AllWikiScrollListener(AllWikiActivity activity) {
        this.activity = activity;
    }

    //滚动超过两页后显示快速返回按钮
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        LinearLayoutManager linearlayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = linearlayoutManager.findLastVisibleItemPosition();
        // Two pages of 10 give 20, so the button appears once the last visible position reaches
        // 21.
        int pageSize = activity.mPresenter.getPageSize() * 2;
        if (pageSize < lastVisibleItemPosition) {
            activity.mFastNavigateButton.showImage();
            activity.mFastNavigateButton.setVisibility(View.VISIBLE);
        } else {
            activity.mFastNavigateButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The first callback only sets the flag; progress text starts from the second one.
        if (!scrolled) {
            scrolled = true;
        } else {
            // For example, last visible position 12, one header and a total of 50 give min(12, 50)
            // = 12. The min stops footer rows from pushing the count past the total.
            int total = activity.mPresenter.getTotalCount();
            LinearLayoutManager linearlayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItemPosition = linearlayoutManager.findLastVisibleItemPosition();
            //当前所在序号
            int currentPosition = Math.min(lastVisibleItemPosition + 1 - activity.mAdapter.getHeaderCount(), total);
            //计算当前进度
            activity.mFastNavigateButton.setFastUpProgress(currentPosition, total);
            activity.mFastNavigateButton.showText();
        }
    }
}
