package com.jalsania.bumpstobabes.home.floorholders;

import android.view.View;

/**
 * The notice floor: each notice a line of text, a tap opens its action.
 */
public class NotificationHolder extends ContentFloorHolder {

    public NotificationHolder(View itemView) {
        super(itemView, 1);
        showImages = false;
    }
}
