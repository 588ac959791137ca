package com.jalsania.bumpstobabes.home.floorholders;

import com.jalsania.timer.RepeatingTimer;

/**
 * Turns the banner to its next page at each tick, while it has more than one page.
 */
class BannerTimerCallback implements RepeatingTimer.TimerCallback {

    final BannerViewHolder holder;

    BannerTimerCallback(BannerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTick(RepeatingTimer timer) {
        if (holder.pageCount <= 1) {
            return false;
        }
        holder.viewPager.setCurrentItem(holder.viewPager.getCurrentItem() + 1, true);
        return true;
    }
}
