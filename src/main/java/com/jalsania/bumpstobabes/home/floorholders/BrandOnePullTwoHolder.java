package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

/**
 * One wide brand picture over rows of two.
 */
public class BrandOnePullTwoHolder extends ContentFloorHolder {

    public BrandOnePullTwoHolder(View itemView) {
        super(itemView, 2);
        leadAlone = true;
    }
}
