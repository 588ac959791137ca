/*
 * Shows or hides the fast-navigate button as the home list scrolls, asking the presenter whether
 * the current position warrants it, and forwards each vertical delta to the wrapping parent. The
 * first onScrolled callback is ignored.
 */
package com.jalsania.bumpstobabes.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HomeScrollListener extends RecyclerView.OnScrollListener {


    final HomeFragment fragment;

    // 忽略第一次滚动回调
    private boolean skipFirstScroll = false;

    HomeScrollListener(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The first callback only flips the flag, so neither the button nor the parent reacts to
        // it; every later call takes the else branch.
        if (!skipFirstScroll) {
            skipFirstScroll = true;
        } else {
            // The last visible position is what the presenter judges, whatever the variable is
            // called; the layout manager must be a LinearLayoutManager or a subclass, or the cast
            // throws.
            int firstVisibleItemPosition = ((android.support.v7.widget.LinearLayoutManager) fragment.mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
            if (fragment.mPresenter.shouldShowFastNavigate(firstVisibleItemPosition)) {
                fragment.mFastNavigateButton.setVisibility(View.VISIBLE);
            } else {
                fragment.mFastNavigateButton.setVisibility(View.INVISIBLE);
            }

            if (null != fragment.mWrapHomeFragmentCallback)
                fragment.mWrapHomeFragmentCallback.onScrollY(dy);
        }

    }

}
