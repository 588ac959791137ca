package com.jalsania.widgets;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives a view a "height" property that an ObjectAnimator can animate: it reads and writes the
 * layout height, so the parent lays the view out again at each step.
 */
public class ViewWrapper {

    private final View mTarget;

    public ViewWrapper(View target) {
        mTarget = target;
    }

    public int getHeight() {
        return mTarget.getLayoutParams().height;
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams params = mTarget.getLayoutParams();
        params.height = height;
        mTarget.setLayoutParams(params);
    }
}
