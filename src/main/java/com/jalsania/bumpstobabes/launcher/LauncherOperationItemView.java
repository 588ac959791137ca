/*
 * Page view holding one operating content. The subclass LauncherOperationItemView_ fills
 * imageView, and then bindView loads the content image and attaches the click handler.
 */
package com.jalsania.bumpstobabes.launcher;

import android.content.Context;
import android.widget.FrameLayout;

import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

public class LauncherOperationItemView extends FrameLayout {
    public BumpsImageView imageView;
    Operating.OperatingContent content;

    public LauncherOperationItemView(Context context, Operating.OperatingContent content) {
        super(context);
        this.content = content;
    }

    /**
     * LauncherOperationItemView_.build inflates the layout and calls bindView before returning.
     */
    public static LauncherOperationItemView create(Context context, Operating.OperatingContent operatingContent) {
        return LauncherOperationItemView_.build(context, operatingContent);
    }

    public void bindView() {
        // With null content the image stays empty and the view gets no click handler.
        if (content == null) {
            return;
        }
        BumpsImageLoader.displayImageWithoutPlaceholder(content.imgUrl, imageView);
        imageView.setOnClickListener(new ItemClickListener(this));
    }
}
