/*
 * Packs one tapped content and its slot so that FloorClicks can build the action string from the
 * holder's bound data; onClick hands that string to BTRouter to open.
 */
package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.router.BTRouter;

/**
 * A tap on one content of a floor opens the content's action.
 */
class FloorContentClickListener implements View.OnClickListener {

    final FloorHolder holder;
    final Operating.OperatingContent content;
    /**
     * Zero-based slot; FloorClicks adds one for the tracking tag.
     */
    final int index;

    FloorContentClickListener(FloorHolder holder, Operating.OperatingContent content, int index) {
        this.holder = holder;
        this.content = content;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        BTRouter.startActionWithBumpsUrl(v.getContext(), FloorClicks.action(holder, content, index));
    }
}
