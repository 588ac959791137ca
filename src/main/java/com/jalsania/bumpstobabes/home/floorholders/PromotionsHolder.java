package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

/**
 * Promotions: three named pictures to a row.
 */
public class PromotionsHolder extends ContentFloorHolder {

    public PromotionsHolder(View itemView) {
        super(itemView, 3);
        aspectRatio = 0.8f;
        showNames = true;
    }
}
