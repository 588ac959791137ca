/*
 * Builds a drawee ControllerListener that reports load outcomes for one image to the given
 * callback, tagged with the caller's image id and view.
 */
package com.jalsania.widgets.image;

import com.facebook.drawee.controller.ControllerListener;

/**
 * 创建控制器相关的分类辅助器
 */
public class BumpsImageControllerFactory {

    public static ControllerListener<com.facebook.imagepipeline.image.ImageInfo> createListener(ImageLoadListener listener,
            BumpsImageView view, String imageId) {
        return new BumpsImageControllerListener(listener, imageId, view);
    }
}
