package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

/**
 * A sub channel's topics: a wide picture with its name, one to a row.
 */
public class SubChannelTopicHolder extends ContentFloorHolder {

    public SubChannelTopicHolder(View itemView) {
        super(itemView, 1);
        aspectRatio = 2f;
        showNames = true;
    }
}
