/*
 * Left page whose hooks all do nothing, so resets and offsets have no visible effect. Because
 * shouldFinish returns false, leavePage never reaches finishTransition.
 */
package com.jalsania.bumpstobabes.feature.transform;

import android.content.Context;
import android.util.AttributeSet;

public class TransFormPageViewLeft extends BaseTransformPageView {

    public TransFormPageViewLeft(Context context) {
        super(context);
    }

    public TransFormPageViewLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransFormPageViewLeft(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void resetView() {

    }

    @Override
    protected boolean shouldFinish() {
        // Returning false keeps leavePage from calling finishTransition.
        return false;
    }

    @Override
    public void finishTransition() {

    }

    @Override
    public void applyOffset(float offset) {

    }



}
