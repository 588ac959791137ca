/*
 * When the fast navigate button is clicked, jumps the history list straight to its first position
 * without a scroll animation.
 */
package com.jalsania.bumpstobabes.browsehistory.ui;

import com.jalsania.bumpstobabes.widgets.FastNavigateButton;

/* package */
class FastNavigateClickListener implements FastNavigateButton.OnFastNavigateClickListener {

  final BrowseHistoryFragment fragment;

  FastNavigateClickListener(BrowseHistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFastNavigateClick() {
    fragment.mRecyclerView.scrollToPosition(0);
  }
}
