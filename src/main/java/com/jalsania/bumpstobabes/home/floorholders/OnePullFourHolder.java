package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

/**
 * One wide picture over rows of four.
 */
public class OnePullFourHolder extends ContentFloorHolder {

    public OnePullFourHolder(View itemView) {
        super(itemView, 4);
        leadAlone = true;
    }

    /** The most pictures the floor shows, the wide one included; 0 shows all. */
    public void setColumnCount(int count) {
        maxContents = count;
    }
}
