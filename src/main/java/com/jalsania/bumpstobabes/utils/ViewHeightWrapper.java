/*
 * Lets a view's height be set as a plain property.
 */
package com.jalsania.bumpstobabes.utils;

import android.view.View;

import com.jalsania.bumpstobabes.entity.net.Protectable;

/**
 * Wrapper for a view that exposes its height
 */
public class ViewHeightWrapper implements Protectable{
    private View mView;

    public ViewHeightWrapper(View view) {
        mView = view;
    }

    /**
     * Writes the layout height directly and requests a new layout, so the view must already have
     * layout params.
     */
    public void setHeight(int height) {
        mView.getLayoutParams().height = height;
        mView.requestLayout();
    }
}
