package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

/**
 * A venue's wide pictures, one to a row.
 */
public class VenueHolder extends ContentFloorHolder {

    public VenueHolder(View itemView) {
        super(itemView, 1);
        aspectRatio = 2f;
    }
}
