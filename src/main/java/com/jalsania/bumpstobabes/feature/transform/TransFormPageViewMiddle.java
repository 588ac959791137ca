/*
 * Middle page whose hooks all do nothing, so resets and offsets change nothing on screen. Because
 * shouldFinish returns false, leavePage never calls finishTransition.
 */
package com.jalsania.bumpstobabes.feature.transform;

import android.content.Context;
import android.util.AttributeSet;

public class TransFormPageViewMiddle extends BaseTransformPageView {

    public TransFormPageViewMiddle(Context context) {
        super(context);
    }

    public TransFormPageViewMiddle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransFormPageViewMiddle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void resetView() {

    }

    @Override
    protected boolean shouldFinish() {
        // Returning false means leavePage stops after clearing the entering flag.
        return false;
    }

    @Override
    protected void applyOffset(float offset) {

    }

    @Override
    public void finishTransition() {

    }

}
