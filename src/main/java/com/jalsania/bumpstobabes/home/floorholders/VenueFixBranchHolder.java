package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

/**
 * A venue's branches: named pictures, three to a row.
 */
public class VenueFixBranchHolder extends ContentFloorHolder {

    public VenueFixBranchHolder(View itemView) {
        super(itemView, 3);
        showNames = true;
    }
}
