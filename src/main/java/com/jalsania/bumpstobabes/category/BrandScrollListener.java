/*
 * Scroll listener that shows or hides the brand list's back-to-top button. The first onScrolled
 * call only sets a flag. Each later call reads the last visible position from the list's
 * LinearLayoutManager and asks the presenter about it. The cast needs the LinearLayoutManager that
 * CategoryBrandFragment.initRecyclerView installs.
 */
package com.jalsania.bumpstobabes.category;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 滚动监听器
 */
class BrandScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Set on the first call and never reset, so exactly one callback per listener is ignored.
     */
    private boolean firstScrollPending = false;
    final CategoryBrandFragment fragment;

    BrandScrollListener(CategoryBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (!firstScrollPending) {
            firstScrollPending = true;
        } else {
            // 切换顶部按钮显示状态
            int position = ((LinearLayoutManager) fragment.mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
            // The button is shown only while the presenter's hasMoreAt is true for the position
            // from findLastVisibleItemPosition().
            if (fragment.mPresenter.hasMoreAt(position)) {
                fragment.mFastNavigateButton.setVisibility(View.VISIBLE);
            } else {
                fragment.mFastNavigateButton.setVisibility(View.INVISIBLE);
            }
        }
    }
}
