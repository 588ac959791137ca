/*
 * Wraps a row view that must be an ItemView, casting it once in the constructor. It then forwards
 * item binding and the tracking tag to that view.
 */
package com.jalsania.bumpstobabes.items;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsania.bumpstobabes.channel.tracking.ChannelTag;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.widgets.ItemView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    private ItemView mItemView;

    public ItemViewHolder(View itemView) {
        super(itemView);
        // Throws ClassCastException if the row view is not an ItemView.
        mItemView = (ItemView) itemView;
    }

    public void bind(Item item, int mode) {
        mItemView.bind(item, mode);
    }
    
    public void bindSpm(ChannelTag channelTag){
        mItemView.setSpm(channelTag);
    }
}
