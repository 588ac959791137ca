package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

/**
 * A sub channel's wide pictures, one to a row.
 */
public class SubChannelOnePullOneHolder extends ContentFloorHolder {

    public SubChannelOnePullOneHolder(View itemView) {
        super(itemView, 1);
        aspectRatio = 2.5f;
    }
}
