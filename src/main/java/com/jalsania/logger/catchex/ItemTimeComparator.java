/*
 * Orders caught-exception items by their time field, latest first, for the raw-typed sort in the
 * log screen.
 */
package com.jalsania.logger.catchex;

import com.jalsania.logger.entity.CatchExEntity;

import java.util.Comparator;

/**
 * ItemTimeComparator
 */
class ItemTimeComparator implements Comparator {
    final CatchExLogActivity activity;

    ItemTimeComparator(CatchExLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Casts each argument, so it fits only CatchExItem lists; times 200 and 100 yield -1,
        // putting 200 first.
        return compareTime((CatchExEntity.CatchExItem) lhs, (CatchExEntity.CatchExItem) rhs);
    }

    /**
     * 时间排序
     */
    public int compareTime(CatchExEntity.CatchExItem item0, CatchExEntity.CatchExItem item1) {
        // 先果后因
        return item0.time > item1.time ? -1 : item0.time < item1.time ? 1 : 0;
    }
}
