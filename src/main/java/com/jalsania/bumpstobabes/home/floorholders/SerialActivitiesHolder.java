package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

/**
 * A series of activities: named pictures, two to a row.
 */
public class SerialActivitiesHolder extends ContentFloorHolder {

    public SerialActivitiesHolder(View itemView) {
        super(itemView, 2);
        aspectRatio = 1.5f;
        showNames = true;
    }
}
