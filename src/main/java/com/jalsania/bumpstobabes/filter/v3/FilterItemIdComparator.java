/*
 * Orders selectable filter items by ascending entity id, so that FilterSelectionManager can pair
 * them by position with its text views.
 */
package com.jalsania.bumpstobabes.filter.v3;

import com.jalsania.bumpstobabes.filter.item.SelectableFilterItem;

import java.util.Comparator;

class FilterItemIdComparator implements Comparator {
    final FilterSelectionManager selectionManager;

    FilterItemIdComparator(final FilterSelectionManager selectionManager) {
        this.selectionManager = selectionManager;
    }

    @Override
    public int compare(final Object lhs, final Object rhs) {
        return compareIds((SelectableFilterItem) lhs, (SelectableFilterItem) rhs);
    }

    public int compareIds(final SelectableFilterItem item1, final SelectableFilterItem item2) {
        // Returns a negative value when item1 has the smaller id. For example, ids 3 and 7 give
        // -4, so item1 sorts first.
        return item1.getEntity().id - item2.getEntity().id;
    }
}
