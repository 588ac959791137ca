/*
 * Reports the outcome of one image load, with the image info on success.
 */
package com.jalsania.widgets.image;

public interface ImageLoadListener {
    void onLoadSucceeded(String imgId, BumpsImageView view, com.facebook.imagepipeline.image.ImageInfo image);
    void onLoadFailed(String imgId, BumpsImageView view);
}
