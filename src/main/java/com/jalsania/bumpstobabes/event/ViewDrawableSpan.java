/*
 * Turns any view into an image, either as a drawable for a text span or as a standalone bitmap.
 * The view is wrapped once in a FrameLayout. The container's padding comes from the four public
 * fields and is applied again on every render, so later changes take effect.
 */
package com.jalsania.bumpstobabes.event;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 将自定义的View添加到TextView
 */
public class ViewDrawableSpan extends DynamicDrawableSpan {

    Context context;

    View view;

    FrameLayout container;

    public int paddingLeft = 0;

    public int paddingTop = 0;

    public int paddingRight = 0;

    public int paddingBottom = 0;

    /**
     * The view gets the container as its parent, so it must not already be attached elsewhere;
     * addView throws if it already has a parent.
     */
    public ViewDrawableSpan(Context context, View view) {
        this.context = context;
        this.view = view;

        container = new FrameLayout(this.context);
        container.addView(view);
        container.setDrawingCacheEnabled(true);
    }

    @Override
    public Drawable getDrawable() {
        container.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // UNSPECIFIED specs let the content take its natural size, and that size then becomes the
        // drawable's bounds.
        int width = View.MeasureSpec.makeMeasureSpec(0,  View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0,  View.MeasureSpec.UNSPECIFIED);
        container.measure(width, height);
        container.layout(0, 0, container.getMeasuredWidth(), container.getMeasuredHeight());
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), container.getDrawingCache());
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * 返回自定义view的Bitmap，不会使用到drawingCache，可以在其他地方直接使用
     * @param width 宽度测量规格
     * @param height 高度测量规格
     * @return Bitmap
     */
    public Bitmap renderToBitmap(Bitmap.Config config, int width, int height){
        // Unlike getDrawable, width and height here are MeasureSpecs chosen by the caller. The
        // bitmap takes the laid-out size, which must be above zero for createBitmap to succeed.
        container.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        container.measure(width, height);
        container.layout(0, 0, container.getMeasuredWidth(), container.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(), config);
        Canvas canvas = new Canvas(bitmap);
        container.draw(canvas);
        return bitmap;
    }

}
