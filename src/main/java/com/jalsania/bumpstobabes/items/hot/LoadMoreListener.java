/*
 * Scroll listener that asks the presenter for the next page when the grid nears its end.
 */
package com.jalsania.bumpstobabes.items.hot;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

class LoadMoreListener
    extends EndlessScrollListener
{
    final HotItemsFragment fragment;

    LoadMoreListener(HotItemsFragment fragment,
                     int loadThreshold) {
        super(loadThreshold);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        //正在刷新，就先不请求加载更多了。
        if (!fragment.mPullToRefreshView.isRefreshing()) {
            // false keeps the loaded items and pager position; true requests the footer indicator.
            fragment.mPresenter.requestData(false, true);
        }
    }
}
