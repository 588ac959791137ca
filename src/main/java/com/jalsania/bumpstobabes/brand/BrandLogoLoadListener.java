/*
 * Stores the loaded brand logo on the activity and then builds the share data, so the share data
 * is created only after a logo is set.
 */
package com.jalsania.bumpstobabes.brand;

import android.graphics.Bitmap;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.utils.image.ImageLoadingAdapter;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

class BrandLogoLoadListener extends ImageLoadingAdapter {
    final BrandDetailActivity activity;

    BrandLogoLoadListener(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap is replaced by the bundled default brand image, so the share data still
        // gets an image.
        if (loadedImage == null) {
            loadedImage = NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(), R.drawable.brand_default_60x40);
        }
        activity.writeLogoBitmap(loadedImage);
        activity.createDataToShare();
    }
}
