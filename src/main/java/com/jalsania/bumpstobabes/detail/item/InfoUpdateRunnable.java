/*
 * Holds an activity and an ItemDetailInfo from construction, so onItemInfoUpdate can be invoked
 * later with that same info on whichever thread runs it.
 */
package com.jalsania.bumpstobabes.detail.item;

import com.jalsania.bumpstobabes.entity.net.detail.ItemDetailInfo;

class InfoUpdateRunnable implements Runnable {
    final ItemDetailActivity_ activity;
    final ItemDetailInfo info;

    InfoUpdateRunnable(ItemDetailActivity_ activity, ItemDetailInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        activity.onItemInfoUpdate(info);
    }
}
