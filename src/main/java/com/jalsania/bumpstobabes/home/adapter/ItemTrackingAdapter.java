/*
 * Adds tracking data to each row of an item list. Before the parent binds a row, it builds a
 * ChannelTag from the channel id, floor id, tracking tag, row number and item id, and hands it to
 * the row's holder through bindSpm.
 */
package com.jalsania.bumpstobabes.home.adapter;

import android.support.v7.widget.RecyclerView;

import com.jalsania.bumpstobabes.channel.tracking.ChannelTag;
import com.jalsania.bumpstobabes.channel.tracking.TrackingFactory;
import com.jalsania.bumpstobabes.items.ItemListAdapter;
import com.jalsania.bumpstobabes.items.ItemViewHolder;

public class ItemTrackingAdapter extends ItemListAdapter {
    private String trackingTag;
    private int floorId;
    private int channelId;

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public void setTrackingTag(String trackingTag) {
        this.trackingTag = trackingTag;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Row numbers are 1-based, so the first item is reported as 1. Ids whose setters were
        // never called stay 0, and an unset tracking tag stays null.
        final ChannelTag channelTag = TrackingFactory.createChannelCode(channelId,
                floorId, trackingTag, position + 1,
                mItems.get(position).itemId);
        ((ItemViewHolder) holder).bindSpm(channelTag);
        super.onBindItemViewHolder(holder, position);
    }
}
