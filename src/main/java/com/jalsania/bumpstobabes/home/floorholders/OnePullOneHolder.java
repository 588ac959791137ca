package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

/**
 * One wide picture to a row.
 */
public class OnePullOneHolder extends ContentFloorHolder {

    public OnePullOneHolder(View itemView) {
        super(itemView, 1);
        aspectRatio = 2.5f;
    }
}
