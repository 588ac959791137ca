package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

/**
 * Two pictures side by side (the sub channels' long grid shows them taller).
 */
public class TwoGridHolder extends ContentFloorHolder {

    public TwoGridHolder(View itemView) {
        super(itemView, 2);
        aspectRatio = 2f;
    }

    /** Type 9 is the sub channels' two long grid: its pictures are square rather than wide. */
    public void setLayoutType(int layoutType) {
        aspectRatio = layoutType == 9 ? 1f : 2f;
    }
}
