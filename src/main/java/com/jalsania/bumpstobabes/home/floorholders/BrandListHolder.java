package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

/**
 * A list of brands: logos with names, four to a row.
 */
public class BrandListHolder extends ContentFloorHolder {

    public BrandListHolder(View itemView) {
        super(itemView, 4);
        aspectRatio = 2f;
        showNames = true;
    }
}
