/*
 * Shows or hides the activity's fast navigate button as the list scrolls. While the list moves it
 * shows progress text, and on each scroll state change it shows the image instead. Both callbacks
 * go through shouldShowFastButton, which also writes the activity's mLastVisibleItemPosition.
 * onScrolled therefore has to call it before reading that field.
 */
package com.jalsania.bumpstobabes.knowledge.parentdict;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ParentDictActivityScrollListener extends RecyclerView.OnScrollListener {
  final ParentDictActivity activity;

  ParentDictActivityScrollListener(ParentDictActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    if (shouldShowFastButton(recyclerView)) {
      int totalCount = activity.mPresenter.getTotalCount();
      // Progress is the count stored by shouldShowFastButton against the presenter's total; e.g.
      // last visible index 9 is stored as 10 and shown as 10 of the total.
      activity.mFastNavigateButton.setFastUpProgress(activity.mLastVisibleItemPosition, totalCount);
      activity.mFastNavigateButton.showText();
      activity.mFastNavigateButton.setVisibility(View.VISIBLE);
    } else {
      activity.mFastNavigateButton.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    if (shouldShowFastButton(recyclerView)) {
      // Any state change, including settling or going idle, swaps the text for the image while the
      // list is past the threshold.
      activity.mFastNavigateButton.showImage();
      activity.mFastNavigateButton.setVisibility(View.VISIBLE);
    } else {
      activity.mFastNavigateButton.setVisibility(View.INVISIBLE);
    }
  }

  // The fast navigate button appears once five items have been scrolled past.
  private boolean shouldShowFastButton(RecyclerView recyclerView) {
    android.support.v7.widget.LinearLayoutManager layoutManager = (android.support.v7.widget.LinearLayoutManager) recyclerView.getLayoutManager();
    // Adding one turns the zero-based index into a count. With no visible item
    // findLastVisibleItemPosition returns -1, which gives 0, so the button stays hidden.
    activity.mLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition() + 1;
    return activity.mLastVisibleItemPosition >= 5;
  }
}
