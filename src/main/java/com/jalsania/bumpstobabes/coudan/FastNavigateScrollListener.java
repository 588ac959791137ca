package com.jalsania.bumpstobabes.coudan;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

/**
 * Shows the fast-navigate button once the layout manager's findFirstVisibleItemPosition() reaches 5 and hides it below that.
 * This runs on every scroll event.
 */
class FastNavigateScrollListener extends RecyclerView.OnScrollListener {
    final CoudanFragment fragment;

    FastNavigateScrollListener(CoudanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager.findFirstVisibleItemPosition() >= 5) {
            // The to-the-top image is shown before the button becomes visible.
            fragment.mFastNavigateButton.showImage();
            fragment.mFastNavigateButton.setVisibility(View.VISIBLE);
        } else {
            fragment.mFastNavigateButton.setVisibility(View.GONE);
        }
    }
}
