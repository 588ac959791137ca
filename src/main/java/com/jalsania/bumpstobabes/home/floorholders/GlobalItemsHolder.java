/*
 * Binds an operating group to a title and a single row of items. On new data it unwraps the
 * group's mall-entity groups and shows the title only when it is not empty. Only the first group's
 * items reach HomeItemGroupView, along with the group, blockId and that first group's name for
 * tracking. onRecycled passes on to the item view so it can let go of its images.
 */
package com.jalsania.bumpstobabes.home.floorholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.entity.TypedParcelable;
import com.jalsania.bumpstobabes.home.view.HomeItemGroupView;
import com.jalsania.bumpstobabes.utils.OperatingHelper;

import java.util.List;

/**
 * Items from abroad: the floor's title over a row of its first items; a tap opens an item.
 */
public class GlobalItemsHolder extends FloorHolder {

    private final TextView mTextViewTitle;
    private final HomeItemGroupView mItemGroupView;
    /**
     * Null until the first bind, which is how shouldBind lets the first data through.
     */
    private List<OperatingGroup.WrapMallEntityGroup> groups;

    public GlobalItemsHolder(View itemView) {
        super(itemView);
        mTextViewTitle = (TextView) itemView.findViewById(R.id.mTextViewFloorTitle);
        mItemGroupView = (HomeItemGroupView) itemView.findViewById(R.id.mHomeItemGroupView);
    }

    @Override
    public void bindData(TypedParcelable target) {
        if (!shouldBind(groups, data, target)) {
            return;
        }
        onDataChanged(target);
        data = target;
        groups = OperatingHelper.getWrapMallEntityGroups(target);
        // The list must hand this holder an OperatingGroup; other data throws ClassCastException
        // here.
        OperatingGroup group = (OperatingGroup) target;
        mTextViewTitle.setText(group.title);
        mTextViewTitle.setVisibility(TextUtils.isEmpty(group.title) ? View.GONE : View.VISIBLE);
        if (!groups.isEmpty()) {
            OperatingGroup.WrapMallEntityGroup first = groups.get(0);
            // blockId is read only at bind time, so setBlockId must come before bindData to reach
            // the tracking tags.
            mItemGroupView.bindItems(OperatingHelper.getMallItems(first), first.contentId, group, blockId, first.name);
        }
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        mItemGroupView.recycleImages();
    }
}
