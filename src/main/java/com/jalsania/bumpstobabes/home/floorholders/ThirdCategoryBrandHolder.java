package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

/**
 * Brands of a third-level category: logos with names, four to a row.
 */
public class ThirdCategoryBrandHolder extends ContentFloorHolder {

    public ThirdCategoryBrandHolder(View itemView) {
        super(itemView, 4);
        aspectRatio = 2f;
        showNames = true;
    }
}
