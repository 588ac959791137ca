package com.jalsania.bumpstobabes.home.floorholders;

import android.view.MotionEvent;
import android.view.View;

/**
 * Holds the banner still while a finger is on it, and lets it turn again once lifted.
 */
class BannerTouchListener implements View.OnTouchListener {

    final BannerViewHolder holder;

    BannerTouchListener(BannerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                holder.autoScroller.stop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                holder.autoScroller.restart();
                break;
            default:
                break;
        }
        return false;
    }
}
