/*
 * Shows or hides the fragment's fast navigate button as the list scrolls: progress text while the
 * list moves, and the image on scroll state changes. The last visible position is kept in a local
 * variable rather than a shared field. It is mapped through the presenter's toDataPosition, so
 * both the threshold of five and the progress count data items rather than adapter rows.
 */
package com.jalsania.bumpstobabes.knowledge.parentdict;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ParentDictFragmentScrollListener extends RecyclerView.OnScrollListener {
  final ParentDictFragment fragment;

  ParentDictFragmentScrollListener(ParentDictFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    int lastVisiblePosition = findLastVisiblePosition(recyclerView);
    if (isPastThreshold(lastVisiblePosition)) {
      int totalCount = fragment.mPresenter.getTotalCount();
      // Progress uses the same data count that passed the threshold, against the presenter's
      // total.
      fragment.mFastNavigateButton.setFastUpProgress(lastVisiblePosition, totalCount);
      fragment.mFastNavigateButton.showText();
      fragment.mFastNavigateButton.setVisibility(View.VISIBLE);
    } else {
      fragment.mFastNavigateButton.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    int lastVisiblePosition = findLastVisiblePosition(recyclerView);
    if (isPastThreshold(lastVisiblePosition)) {
      // Any state change shows the image instead of the progress text while past the threshold.
      fragment.mFastNavigateButton.showImage();
      fragment.mFastNavigateButton.setVisibility(View.VISIBLE);
    } else {
      fragment.mFastNavigateButton.setVisibility(View.INVISIBLE);
    }
  }

  private boolean isPastThreshold(int position) {
    // Five or more data items reached; e.g. last visible data index 4 gives 5 and shows the
    // button.
    return position >= 5;
  }

  // Converts the adapter position into a data position before counting.
  private int findLastVisiblePosition(RecyclerView recyclerView) {
    android.support.v7.widget.LinearLayoutManager layoutManager = (android.support.v7.widget.LinearLayoutManager) recyclerView.getLayoutManager();
    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
    // Adding one turns the zero-based data index into a count.
    return fragment.mPresenter.toDataPosition(lastVisiblePosition) + 1;
  }
}
