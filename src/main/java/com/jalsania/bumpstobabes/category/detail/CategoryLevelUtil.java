/*
 * Turns a category tree into one pre-order list, writing each node's depth into its level field.
 */
package com.jalsania.bumpstobabes.category.detail;

import com.jalsania.bumpstobabes.entity.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryLevelUtil {

    /**
     * Mutates the input categories and recurses with level plus one. For example, level 2 with [A
     * with children [B, C], D] gives [A(2), B(3), C(3), D(2)]. A null subCategories list simply
     * ends that branch.
     */
    public static ArrayList<Category> flattenCategories(
            final int category_level, final List<Category> original_categories
    ) {
        final ArrayList<Category> flattened_categories = new ArrayList<>();
        for (Category category : original_categories) {
            category.level = category_level;
            flattened_categories.add(category);
            if (category.subCategories != null) {
                flattened_categories.addAll(
                        flattenCategories(
                                category_level + 1,
                                category.subCategories
                        )
                );
            }
        }
        return flattened_categories;
    }

}
