package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

/**
 * A notice over a list (the order list's notices): each notice a line of text, a tap opens its
 * action.
 */
public class NoticeFloorHolder extends ContentFloorHolder {

    public NoticeFloorHolder(View itemView) {
        super(itemView, 1);
        showImages = false;
    }
}
