/*
 * Right page whose hooks are all empty, so resets and offsets have no visible effect. Because
 * shouldFinish returns false, leavePage never reaches finishTransition.
 */
package com.jalsania.bumpstobabes.feature.transform;

import android.content.Context;
import android.util.AttributeSet;

public class TransFormPageViewRight extends BaseTransformPageView {

    public TransFormPageViewRight(Context context) {
        super(context);
    }

    public TransFormPageViewRight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransFormPageViewRight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void resetView() {

    }

    @Override
    protected boolean shouldFinish() {
        // Returning false keeps finishTransition from running when the page is left.
        return false;
    }

    @Override
    public void finishTransition() {

    }

    @Override
    public void applyOffset(float offset) {

    }

}
