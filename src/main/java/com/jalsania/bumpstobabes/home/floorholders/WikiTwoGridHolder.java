package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

/**
 * Wiki articles: named pictures, two to a row.
 */
public class WikiTwoGridHolder extends ContentFloorHolder {

    public WikiTwoGridHolder(View itemView) {
        super(itemView, 2);
        aspectRatio = 1.5f;
        showNames = true;
    }
}
