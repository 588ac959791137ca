package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

/**
 * Three square pictures to a row.
 */
public class ThreeGridsHolder extends ContentFloorHolder {

    public ThreeGridsHolder(View itemView) {
        super(itemView, 3);
    }
}
