/*
 * Gives date headers and positions outside the adapter's content range a span of 2, and history
 * items a span of 1.
 */
package com.jalsania.bumpstobabes.browsehistory.ui;

import android.support.v7.widget.GridLayoutManager;

/* package */
class HistorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

  final BrowseHistoryFragment fragment;

  HistorySpanSizeLookup(BrowseHistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public int getSpanSize(int position) {
    return (position < 0 || position >= fragment.mAdapter.getContentCount() || fragment.mAdapter.getContentItemViewType(position) == 1) ? 2 : 1;
  }
}
