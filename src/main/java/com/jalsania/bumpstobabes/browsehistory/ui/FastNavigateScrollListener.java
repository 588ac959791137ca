/*
 * Shows the fast navigate button once the list has scrolled far enough and hides it again near the
 * top.
 */
package com.jalsania.bumpstobabes.browsehistory.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

/* package */
class FastNavigateScrollListener extends RecyclerView.OnScrollListener {

  final BrowseHistoryFragment fragment;

  FastNavigateScrollListener(BrowseHistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    int visiblePosition = layoutManager.findFirstVisibleItemPosition();
    // Shown from first visible position 5 onward; for positions 0 to 4 it is GONE and takes no
    // layout space.
    if (visiblePosition >= 5) {
      fragment.mFastNavigateButton.showImage();
      fragment.mFastNavigateButton.setVisibility(View.VISIBLE);
    } else {
      fragment.mFastNavigateButton.setVisibility(View.GONE);
    }
  }
}
