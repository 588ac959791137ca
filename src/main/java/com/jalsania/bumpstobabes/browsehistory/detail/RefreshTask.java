/*
 * Runnable that, when run, calls ItemBrowseHistoryActivity_'s static accessor access$101 on the
 * held activity.
 */
package com.jalsania.bumpstobabes.browsehistory.detail;

class RefreshTask implements Runnable {
    final ItemBrowseHistoryActivity_ activity;
    RefreshTask(ItemBrowseHistoryActivity_ browseHistoryActivity_) {
        activity = browseHistoryActivity_;
    }

    @Override
    public void run() {
        ItemBrowseHistoryActivity_.access$101(activity);
    }
}
