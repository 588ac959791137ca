/*
 * Forwards a long click on the photo view to the ImageDetailView itself, which the adapter
 * registers for the activity's context menu.
 */
package com.jalsania.bumpstobabes.imagesdetails;

import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener {
    final ImageDetailView imageDetailView;

    ImageLongClickListener(ImageDetailView imageDetailView) {
        this.imageDetailView = imageDetailView;
    }

    @Override
    public boolean onLongClick(View view) {
        this.imageDetailView.performLongClick();
        // Returning false reports the long click as not consumed.
        return false;
    }
}
