/*
 * Maps an adapter view type to a holder: type 0 gives a SecondCategoryHolder, while type 1 and
 * every other value give a ThirdCategoryHolder, so an unknown type still produces a third-level
 * cell.
 */
package com.jalsania.bumpstobabes.category.detail;

import android.view.ViewGroup;

public class CategoryHolderFactory {
    public static CategoryHolder createViewHolder(ViewGroup parent, int viewType) {
        CategoryHolder holder;
        switch (viewType) {
            case 0:
                holder = new SecondCategoryHolder(parent);
                break;
            case 1:
                holder = new ThirdCategoryHolder(parent);
                break;
            default:
                holder = new ThirdCategoryHolder(parent);
                break;
        }
        return holder;
    }
}
