package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.channel.tracking.ChannelTag;
import com.jalsania.bumpstobabes.channel.tracking.TrackingFactory;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.TypedParcelable;
import com.jalsania.bumpstobabes.home.view.HomeItemView;
import com.jalsania.common.utils.DensityUtils;

/**
 * One item of the list under the floors (recommended items, what people buy): its picture, name
 * and price in a cell of the grid; a tap opens the item.
 */
public class PeopleBuyHolder extends FloorHolder {

    private final HomeItemView mItemView;

    public PeopleBuyHolder(View itemView) {
        super(itemView);
        mItemView = (HomeItemView) itemView.findViewById(com.jalsania.bumpstobabes.R.id.mHomeItemView);
    }

    /** The space around the cell, in dp. */
    public void setMargin(int marginDp) {
        int margin = DensityUtils.dpToPx(marginDp) / 2;
        ViewGroup.LayoutParams params = mItemView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(margin, margin, margin, margin);
        }
    }

    @Override
    public void bindData(TypedParcelable target) {
        if (!(target instanceof Item) || target.equals(data)) {
            return;
        }
        onDataChanged(target);
        data = target;
        Item item = (Item) target;
        ChannelTag spm = TrackingFactory.createChannelCode(blockId, itemOffset, null, itemIndex + 1, item.itemId);
        mItemView.setSpm(spm);
        mItemView.bindItem(item);
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        mItemView.clearImage();
    }
}
