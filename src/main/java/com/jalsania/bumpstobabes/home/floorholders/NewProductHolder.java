/*
 * Lays out an operating group's mall items as a three-column grid under the group's title. On new
 * data it flattens the items of all the group's mall-entity groups into one list and clears the
 * earlier rows. It then builds one HomeNewProductItemView per item, with a tracking tag for its
 * position, starting a new horizontal row every third item.
 */
package com.jalsania.bumpstobabes.home.floorholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.channel.tracking.TrackingFactory;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.entity.TypedParcelable;
import com.jalsania.bumpstobabes.home.view.recommend.HomeNewProductItemView;
import com.jalsania.bumpstobabes.home.view.recommend.HomeNewProductItemView_;
import com.jalsania.bumpstobabes.utils.OperatingHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * New products: the floor's title over its items, three to a row; a tap opens an item.
 */
public class NewProductHolder extends FloorHolder {

    private static final int COLUMNS = 3;

    private final TextView mTextViewTitle;
    private final LinearLayout mLayoutItems;
    /**
     * Null until the first bind, which is how shouldBind tells a first bind.
     */
    private List<Item> items;

    public NewProductHolder(View itemView) {
        super(itemView);
        mTextViewTitle = (TextView) itemView.findViewById(R.id.mTextViewFloorTitle);
        mLayoutItems = (LinearLayout) itemView.findViewById(R.id.layoutFloorContents);
    }

    @Override
    public void bindData(TypedParcelable target) {
        if (!shouldBind(items, data, target)) {
            return;
        }
        onDataChanged(target);
        data = target;
        OperatingGroup group = (OperatingGroup) target;
        mTextViewTitle.setText(group.title);
        mTextViewTitle.setVisibility(TextUtils.isEmpty(group.title) ? View.GONE : View.VISIBLE);
        items = new ArrayList<>();
        for (OperatingGroup.WrapMallEntityGroup wrap : OperatingHelper.getWrapMallEntityGroups(target)) {
            items.addAll(OperatingHelper.getMallItems(wrap));
        }
        // Clearing first keeps the rows of an earlier bind from staying above the new ones.
        mLayoutItems.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            // Rows start at indexes 0, 3, 6 and so on. With seven items the rows hold 3, 3 and 1,
            // and the last row's single item, of weight 1 out of a weight sum of 3, stays a third
            // wide.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(itemView.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(COLUMNS);
                mLayoutItems.addView(row);
            }
            Item item = items.get(i);
            HomeNewProductItemView view = HomeNewProductItemView_.build(itemView.getContext());
            // Positions in the tag are one-based: the item at index 0 is slot 1.
            view.setSpm(TrackingFactory.createGroupCode(group, blockId, i + 1, group.title, 1, i + 1, item.itemId));
            view.bindItem(item);
            row.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
