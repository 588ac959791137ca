/*
 * Selectable entity item whose display name is built by DetailTextUtils.combineLabel from the
 * entity's nameEn and name fields instead of name alone.
 */
package com.jalsania.bumpstobabes.filter.item;

import com.jalsania.bumpstobabes.detail.DetailTextUtils;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;

public class LocalizedFilterItem extends SelectableFilterItem {

    public LocalizedFilterItem(FilterEntity.FilterItemEntity item) {
        super(item);
    }


    @Override
    public String getDisplayName() {
        return DetailTextUtils.combineLabel(entity.nameEn, entity.name);
    }
}
