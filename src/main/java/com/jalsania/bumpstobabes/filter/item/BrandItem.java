package com.jalsania.bumpstobabes.filter.item;

import com.jalsania.bumpstobabes.detail.DetailTextUtils;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;

/**
 * A brand row of the A–Z brand picker. A tap changes only pendingSelected; the picker's commit
 * writes it into the entity and its cancel copies the entity's flag back.
 */
public class BrandItem extends FilterRow {
    public final FilterEntity.FilterItemEntity entity;
    public boolean pendingSelected;

    public BrandItem(FilterEntity.FilterItemEntity entity) {
        this.entity = entity;
        this.pendingSelected = entity.selected;
    }

    @Override
    public String getDisplayName() {
        return DetailTextUtils.combineLabel(entity.nameEn, entity.name);
    }

    @Override
    public void reset() {
        pendingSelected = false;
    }

    @Override
    public void apply() {
        entity.selected = pendingSelected;
    }
}
