/*
 * Binds an operating group's mall-entity groups to a tabbed HomeRecommendItemsView. On new data it
 * collects each group's name as a tab title, in the groups' order, then hands the view the groups,
 * blockId and the group itself.
 */
package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.entity.TypedParcelable;
import com.jalsania.bumpstobabes.home.view.recommend.HomeRecommendItemsView;
import com.jalsania.bumpstobabes.utils.OperatingHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommended items in tabs: each item group of the floor a page, its name the tab's title.
 */
public class RecommendItemsHolder extends FloorHolder {

    private final HomeRecommendItemsView mRecommendItemsView;
    /**
     * Null before the first bind, so shouldBind lets the first data through.
     */
    private List<OperatingGroup.WrapMallEntityGroup> groups;

    public RecommendItemsHolder(View itemView) {
        super(itemView);
        mRecommendItemsView = (HomeRecommendItemsView) itemView.findViewById(R.id.mHomeRecommendItemsView);
    }

    @Override
    public void bindData(TypedParcelable target) {
        if (!shouldBind(groups, data, target)) {
            return;
        }
        onDataChanged(target);
        data = target;
        groups = OperatingHelper.getWrapMallEntityGroups(target);
        List<String> titles = new ArrayList<>();
        for (OperatingGroup.WrapMallEntityGroup group : groups) {
            titles.add(group.name);
        }
        // Titles follow the order of groups, the same list passed on the next line.
        mRecommendItemsView.setTitles(titles);
        mRecommendItemsView.setHomeRecommendItems(groups, blockId, (OperatingGroup) target);
    }
}
