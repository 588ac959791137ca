package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

/**
 * Three tall pictures to a row.
 */
public class ThreeLongGridHolder extends ContentFloorHolder {

    public ThreeLongGridHolder(View itemView) {
        super(itemView, 3);
        aspectRatio = 0.6f;
    }
}
