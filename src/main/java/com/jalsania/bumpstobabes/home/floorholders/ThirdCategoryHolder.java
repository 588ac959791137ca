package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

/**
 * Third-level categories: named pictures, four to a row.
 */
public class ThirdCategoryHolder extends ContentFloorHolder {

    public ThirdCategoryHolder(View itemView) {
        super(itemView, 4);
        showNames = true;
    }
}
