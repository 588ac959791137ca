package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

/**
 * One wide picture over rows of three.
 */
public class OnePullThreeHolder extends ContentFloorHolder {

    public OnePullThreeHolder(View itemView) {
        super(itemView, 3);
        leadAlone = true;
    }
}
