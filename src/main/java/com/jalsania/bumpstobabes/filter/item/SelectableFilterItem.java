/*
 * Base for items backed by a filter entity that keep a pending selection. The selection is copied
 * from entity.selected at construction, changed by setSelected or reset, and written back to the
 * entity only when apply runs. Subclasses reuse this and may change the display name.
 */
package com.jalsania.bumpstobabes.filter.item;

import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;

public abstract class SelectableFilterItem extends FilterItem {
    protected FilterEntity.FilterItemEntity entity;
    protected boolean selected;

    public SelectableFilterItem(FilterEntity.FilterItemEntity item) {
        entity = item;
        // item must be non-null here because its selected flag is read.
        this.setSelected(item.selected);
    }

    @Override
    public void reset() {
        selected = false;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public FilterEntity.FilterItemEntity getEntity() {
        return entity;
    }

    @Override
    public void apply() {
        super.apply();
        // Commits the pending value: after reset and then apply, entity.selected becomes false.
        entity.selected = selected;
    }

    @Override
    public String getDisplayName() {
        return entity != null ? entity.name : "";
    }

    @Override
    public String toString() {
        return getDisplayName();
    }
}
