/*
 * A full-screen page for one image URL. It inflates its layout and loads the image on demand
 * through BumpsImageLoader. An ImageLoadListener receives the result, sizes the ImageView, shows
 * the bitmap and attaches a PhotoViewAttacher for tap and long-click handling. The package-private
 * fields are shared with that listener, which writes loaded and reads imageView.
 */
package com.jalsania.bumpstobabes.imagesdetails;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.bumpstobabes.widgets.photoview.PhotoViewAttacher;
import com.jalsania.device.DeviceInfo;

public class ImageDetailView extends FrameLayout {

    ImageView imageView;
    PhotoViewAttacher photoViewAttacher;
    String imageUrl;
    /**
     * Only a completed load sets this to true, and after that loadImage does nothing; a failed or
     * cancelled load leaves it false, so a later call can try again.
     */
    boolean loaded;

    public ImageDetailView(Context context, String imageUrl) {
        super(context);
        this.imageUrl = imageUrl;
        this.initView();
    }

    private void initView() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_image_detail, this);
        this.imageView = (ImageView) this.findViewById(R.id.mImageDetail);
    }

    public void loadImage(boolean showLoading) {
        if (!this.loaded && !TextUtils.isEmpty(imageUrl)) {
            BumpsImageLoader.loadImage(
                    this.imageUrl, new ImageLoadListener(this, showLoading)
            );
        }
    }

    /**
     * Scales the image to the screen width and never lets the height drop below the screen height.
     * For a 1080x1920 screen and a 540x800 bitmap, the ratio is 2.0 and the scaled height is 1600,
     * so the view gets 1080x1920; a 540x1200 bitmap gives 1080x2400.
     */
    void fitImageToScreen(Bitmap image) {
        DisplayMetrics disPlayMetrics = DeviceInfo.getDisplayMetrics(this.getContext().getApplicationContext());
        int screenWidth = disPlayMetrics.widthPixels;
        int screenHeight = disPlayMetrics.heightPixels;
        double widthRatio = 1.0 * screenWidth / image.getWidth();
        int imageHeight = (int) (widthRatio * image.getHeight());

        ViewGroup.LayoutParams params = this.imageView.getLayoutParams();
        params.height = Math.max(imageHeight, screenHeight);
        params.width = screenWidth;
        this.imageView.setLayoutParams(params);
    }

    final void setupPhotoView() {
        // Any previous attacher is cleaned up before a new one replaces it, so each bitmap gets a
        // fresh attacher.
        if (this.photoViewAttacher != null) {
            this.photoViewAttacher.cleanup();
        }
        this.photoViewAttacher = new PhotoViewAttacher(this.imageView);

        this.photoViewAttacher.setOnViewTapListener(new PhotoTapListener(this));
        this.photoViewAttacher.setOnLongClickListener(new ImageLongClickListener(this));
    }
}
