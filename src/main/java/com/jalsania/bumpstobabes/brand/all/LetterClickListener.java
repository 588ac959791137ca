/*
 * Scrolls the brand list to a letter's section when its index button is tapped. The tap is wrapped
 * in NBSEventTraceEngine enter and exit calls.
 */
package com.jalsania.bumpstobabes.brand.all;

import android.view.View;

import com.jalsania.bumpstobabes.brand.all.model.BrandListItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class LetterClickListener implements View.OnClickListener {
    final AllBrandActivity activity;
    final BrandListItem item;

    LetterClickListener(AllBrandActivity allBrandActivity, BrandListItem brandListItem) {
        this.activity = allBrandActivity;
        this.item = brandListItem;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int firstVisible = this.activity.mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastVisible = this.activity.mLinearLayoutManager.findLastVisibleItemPosition();
        // The span is the on-screen row count minus one, e.g. visible rows 0 to 9 give 9.
        int visibleSpan = lastVisible - firstVisible;
        int target = item.getPosition();
        // When scrolling down, overshoot by one screen so the header lands near the top.
        if(target > lastVisible) {
            // Example: with span 9 and target 30, this gives 39, or the last index if the list has
            // fewer than 40 items. The minimal scroll then shows row 39 at the bottom and the
            // header near the top.
            int overshoot = target + visibleSpan;
            if(overshoot > this.activity.mAllItemList.size() - 1) {
                target = this.activity.mAllItemList.size() - 1;
            } else {
                target += visibleSpan;
            }
        }

        // Targets at or above the last visible row are used unchanged.
        this.activity.mRecyclerView.scrollToPosition(target);
        NBSEventTraceEngine.onClickEventExit();
    }

}
