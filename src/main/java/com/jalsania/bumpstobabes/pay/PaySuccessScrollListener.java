/*
 * Shows the fast-navigate button once the first visible row is at position 5 or later, and hides
 * it otherwise. The check runs on every scroll callback, so the button follows the list as it
 * scrolls back and forth.
 */
package com.jalsania.bumpstobabes.pay;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class PaySuccessScrollListener extends RecyclerView.OnScrollListener {

  final PaySuccessFragment fragment;

  PaySuccessScrollListener(PaySuccessFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrolled(RecyclerView rv, int dx, int dy) {
    super.onScrolled(rv, dx, dy);

    if (fragment.mLayoutManager.findFirstVisibleItemPosition() >= 5) {
      fragment.mFastNavigateButton.showImage();
      fragment.mFastNavigateButton.setVisibility(View.VISIBLE);
    } else {
      fragment.mFastNavigateButton.setVisibility(View.GONE);
    }
  }
}
