/*
 * Groups filter items under a label type. It takes its display name from labelTypeName and passes
 * apply and reset on to each child, so a whole group can commit or clear its selections in one
 * call.
 */
package com.jalsania.bumpstobabes.filter.item;

import com.jalsania.bumpstobabes.entity.net.filter.ItemLabelTypeV2;

import java.util.List;

public class GroupFilterItem extends FilterItem {
    private ItemLabelTypeV2 labelType;
    private List<FilterItem> children;

    public GroupFilterItem(List<FilterItem> children, ItemLabelTypeV2 labelType) {
        this.children = children;
        this.labelType = labelType;
    }

    @Override
    public String getDisplayName() {
        return labelType.labelTypeName;
    }

    @Override
    public void apply() {
        super.apply();
        // Each child commits its own pending selection, so children must be non-null here.
        for (FilterItem v: children) {
            v.apply();
        }

    }

    @Override
    public void reset() {
        super.reset();
        for (FilterItem v: children) {
            v.reset();
        }
    }

    public List<FilterItem> getChildren() {
        return children;
    }


}
