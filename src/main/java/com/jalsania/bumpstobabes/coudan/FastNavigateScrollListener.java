package com.jalsania.bumpstobabes.coudan;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.r;
import android.view.View;

/**
 * Shows the fast-navigate button once the layout manager's j() reaches 5 and hides it below that.
 * This runs on every scroll event.
 */
class FastNavigateScrollListener extends RecyclerView.OnScrollListener {
    final CoudanFragment fragment;

    FastNavigateScrollListener(CoudanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        r layoutManager = (r) recyclerView.getLayoutManager();
        if (layoutManager.j() >= 5) {
            // prepareShow() runs before the button becomes visible.
            fragment.mFastNavigateButton.prepareShow();
            fragment.mFastNavigateButton.setVisibility(View.VISIBLE);
        } else {
            fragment.mFastNavigateButton.setVisibility(View.GONE);
        }
    }
}
