package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

/**
 * Second-level categories: named pictures, four to a row.
 */
public class SecondCategoryHolder extends ContentFloorHolder {

    public SecondCategoryHolder(View itemView) {
        super(itemView, 4);
        showNames = true;
    }
}
