/*
 * Runnable that, when run, calls ItemBrowseHistoryActivity_'s static accessor access$001 on the
 * held activity.
 */
package com.jalsania.bumpstobabes.browsehistory.detail;

class AfterViewInjectTask implements Runnable {
    final ItemBrowseHistoryActivity_ activity;
    AfterViewInjectTask(ItemBrowseHistoryActivity_ browseHistoryActivity_) {
        activity = browseHistoryActivity_;
    }

    @Override
    public void run() {
        ItemBrowseHistoryActivity_.access$001(activity);
    }
}
