/*
 * Keeps a pending selection for a label. The selection starts from label.selected, changes only
 * locally through setSelected or reset, and is written back to the label only when apply runs.
 */
package com.jalsania.bumpstobabes.filter.item;

import com.jalsania.bumpstobabes.entity.net.filter.ItemLabelV2;

public class LabelFilterItem extends FilterItem {
    protected ItemLabelV2 label;
    protected boolean selected;

    public LabelFilterItem(ItemLabelV2 label) {
        this.label = label;
        // The label is read at construction, so it must be non-null here.
        this.setSelected(label.selected);
    }

    @Override
    public void reset() {
        // Clears only the pending state: a reset followed by apply sets label.selected to false.
        selected = false;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void apply() {
        super.apply();
        label.selected = selected;
    }

    @Override
    public String getDisplayName() {
        return label != null ? label.labelName : "";
    }

    @Override
    public String toString() {
        return getDisplayName();
    }
}
