/*
 * Maps a category level to a type: level 2 gives 0, while level 3 and any other level give 1.
 */
package com.jalsania.bumpstobabes.category.detail;

import com.jalsania.bumpstobabes.entity.Category;

public class CategoryTypeUtil {
    public static int getCategoryType(Category second) {
        int p = 1;
        if (second.level == 2) {
            p = 0;
        } else if (second.level == 3) {
            p = 1;
        }
        return p;
    }
}
