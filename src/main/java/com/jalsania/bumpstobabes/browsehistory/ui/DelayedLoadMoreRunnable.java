/*
 * Calls BrowseHistoryFragment_.access$101 with the held fragment each time this runnable is run.
 */
package com.jalsania.bumpstobabes.browsehistory.ui;

/* package */
class DelayedLoadMoreRunnable implements Runnable {

  final BrowseHistoryFragment_ fragment;

  DelayedLoadMoreRunnable(BrowseHistoryFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    BrowseHistoryFragment_.access$101(fragment);
  }
}
