/*
 * Selectable entity item with no behaviour of its own, showing the plain entity name.
 */
package com.jalsania.bumpstobabes.filter.item;

import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;

public class SimpleFilterItem extends SelectableFilterItem {

    public SimpleFilterItem(FilterEntity.FilterItemEntity item) {
        super(item);
    }
    
}
