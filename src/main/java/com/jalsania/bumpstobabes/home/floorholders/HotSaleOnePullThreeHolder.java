package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

/**
 * Hot sales: one wide picture over rows of three.
 */
public class HotSaleOnePullThreeHolder extends ContentFloorHolder {

    public HotSaleOnePullThreeHolder(View itemView) {
        super(itemView, 3);
        leadAlone = true;
    }
}
