/*
 * Callback by which a filter row reports its item after the item's selected flag has changed.
 */
package com.jalsania.bumpstobabes.filter.v3;

import com.jalsania.bumpstobabes.filter.item.SelectableFilterItem;

public interface FilterItemSelectListener {
    void onItemSelected(SelectableFilterItem item);
}
