/*
 * Scroll listener for a sub-channel list. It shows or hides the fast-navigate button whenever the
 * scroll state changes, and forwards each vertical scroll delta to the wrapping home callback when
 * one is set.
 */
package com.jalsania.bumpstobabes.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class SubChannelScrollListener extends RecyclerView.OnScrollListener {

    final SubChannelFragment fragment;

    SubChannelScrollListener(SubChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // 滑过阈值位置时显示快速回到顶部按钮
        if (((android.support.v7.widget.LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() > fragment.mPresenter.getPageSize()) {
            // The threshold is one page: with a page size of 20, the button appears once the last
            // visible position is 21 or more. The cast requires a LinearLayoutManager or a
            // subclass such as GridLayoutManager.
            fragment.mFastNavigateButton.showImage();
            fragment.mFastNavigateButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the button but keeps its layout space.
            fragment.mFastNavigateButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Passes dy on every scroll step, so the callback sees each increment rather than a total.
        if (fragment.mWrapHomeFragmentCallback != null) {
            fragment.mWrapHomeFragmentCallback.onScrollY(dy);
        }
    }
}
