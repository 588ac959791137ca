package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

/**
 * One wide picture over any number of small ones, four to a row.
 */
public class OnePullNHolder extends ContentFloorHolder {

    public OnePullNHolder(View itemView) {
        super(itemView, 4);
        leadAlone = true;
    }
}
