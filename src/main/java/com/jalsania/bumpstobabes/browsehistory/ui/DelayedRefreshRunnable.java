/*
 * Calls BrowseHistoryFragment_.access$001 with the held fragment each time this runnable is run.
 */
package com.jalsania.bumpstobabes.browsehistory.ui;

/* package */
class DelayedRefreshRunnable implements Runnable {

  final BrowseHistoryFragment_ fragment;

  DelayedRefreshRunnable(BrowseHistoryFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    BrowseHistoryFragment_.access$001(fragment);
  }
}
