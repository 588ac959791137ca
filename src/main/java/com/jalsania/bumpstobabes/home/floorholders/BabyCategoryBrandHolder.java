package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

/**
 * Brand logos for a baby's age, four to a row.
 */
public class BabyCategoryBrandHolder extends ContentFloorHolder {

    public BabyCategoryBrandHolder(View itemView) {
        super(itemView, 4);
        aspectRatio = 2f;
    }
}
