package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

/**
 * A sub channel's named pictures, four to a row.
 */
public class SubChannelFourGridHolder extends ContentFloorHolder {

    public SubChannelFourGridHolder(View itemView) {
        super(itemView, 4);
        showNames = true;
    }
}
