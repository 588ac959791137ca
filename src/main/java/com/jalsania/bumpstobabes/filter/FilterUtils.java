/*
 * Decides whether a filter entity has any condition in effect. It checks the price bounds first,
 * then selected category children, brands, statuses and label-type labels. A do-while(false) block
 * lets each check break out as soon as a match is found, so later groups are skipped. A null
 * entity, or one with nothing set, gives false.
 */
package com.jalsania.bumpstobabes.filter;

import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.entity.net.filter.ItemLabelTypeV2;
import com.jalsania.bumpstobabes.entity.net.filter.ItemLabelV2;

import java.util.ArrayList;

public class FilterUtils {
    /**
     * 是否有过滤器生效
     */
    public static boolean hasActiveFilter(FilterEntity filterEntity) {
        boolean hasActive = false;

        do {
            if (filterEntity == null) {
                break;
            }

            // Either bound counts on its own, so minPrice 0 with maxPrice 100 is active.
            if (filterEntity.maxPrice > 0 || filterEntity.minPrice > 0) {
                hasActive = true;
                break;
            }

            // 类别
            if (filterEntity.categories != null) {
                ArrayList<FilterEntity.FilterItemEntity> children;
                // Only the children of each category are checked, not the category entry itself.
                for (int i = filterEntity.categories.size() - 1; i >= 0; i--) {
                    children = filterEntity.categories.get(i).children;
                    if (children != null) {
                        for (int j = 0; j < children.size(); j++) {
                            if (children.get(j).selected) {
                                hasActive = true;
                                // This break leaves only the inner loop. The outer loop keeps
                                // scanning, but nothing sets hasActive back to false, so the
                                // result stays true.
                                break;
                            }
                        }
                    }
                }
            }
            // Each group check is followed by a break out of the do-while, so the next group is
            // skipped once a match is found.
            if (hasActive) { break; }

            // 品牌
            if (filterEntity.brands != null) {
                for (int i = filterEntity.brands.size() - 1; i >= 0; i--) {
                    if (filterEntity.brands.get(i).selected) {
                        hasActive = true;
                        break;
                    }
                }
            }
            if (hasActive) { break; }

            // 状态
            if (filterEntity.status != null) {
                // Lists are scanned from the end, which does not change the result.
                for (int i = filterEntity.status.size() - 1; i >= 0; i--) {
                    if (filterEntity.status.get(i).selected) {
                        hasActive = true;
                        break;
                    }
                }
            }
            if (hasActive) { break; }

            // 特征
            if (filterEntity.labelTypes != null) {
                for (ItemLabelTypeV2 item : filterEntity.labelTypes) {
                    // Null label types, and label types without a label list, are skipped.
                    if (item != null && item.labels != null) {
                        for (ItemLabelV2 labelV2 : item.labels) {
                            if (labelV2.selected) {
                                hasActive = true;
                                break;
                            }
                        }
                    }
                    // This check is needed because the break above only leaves the label loop.
                    if (hasActive) { break; }
                }
            }
        } while (false);

        return hasActive;
    }
}
