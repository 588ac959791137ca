/*
 * Wraps a filter entity without any selection state. reset and apply stay the inherited no-ops,
 * and the name shown is the entity name, or empty when no entity is wrapped.
 */
package com.jalsania.bumpstobabes.filter.item;

import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;

public class EntityFilterItem extends FilterItem {
    private FilterEntity.FilterItemEntity item;

    public EntityFilterItem(FilterEntity.FilterItemEntity item) {
        this.item = item;
    }

    public FilterEntity.FilterItemEntity getItem() {
        return item;
    }

    @Override
    public String getDisplayName() {
        return item != null ? item.name : "";
    }


}
