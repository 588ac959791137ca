package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

/**
 * A venue's many branches: named pictures, four to a row.
 */
public class VenueScrollBranchHolder extends ContentFloorHolder {

    public VenueScrollBranchHolder(View itemView) {
        super(itemView, 4);
        showNames = true;
    }
}
