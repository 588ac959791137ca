/*
 * Keeps the banner holder and the page's content and offset from binding time. A tap logs the
 * holder's sourceTag as an analytics event, then opens the URL that FloorClicks.action builds from
 * the holder, the content and the offset.
 */
package com.jalsania.bumpstobabes.home.floorholders;

import android.text.TextUtils;
import android.view.View;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.router.BTRouter;

/**
 * A tap on a banner page: counts the banner's click event and opens the page's action.
 */
class BannerItemClickListener implements View.OnClickListener {

    final BannerViewHolder holder;
    final String sourceName;
    final int offset;
    final Operating.OperatingContent content;

    BannerItemClickListener(BannerViewHolder holder, String sourceName, int offset, Operating.OperatingContent content) {
        this.holder = holder;
        this.sourceName = sourceName;
        this.offset = offset;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // A null or empty tag skips only the event; the action still opens.
        if (!TextUtils.isEmpty(holder.sourceTag)) {
            Analytics.onEvent(v.getContext(), holder.sourceTag);
        }
        // The offset is the page's position, passed to FloorClicks as the clicked index.
        BTRouter.startActionWithBumpsUrl(v.getContext(), FloorClicks.action(holder, content, offset));
    }
}
