/*
 * Gesture listener that leaves the intro when the user flings left far enough while the last dot
 * is shown; other flings go to the default handling.
 */
package com.jalsania.bumpstobabes.feature;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FeatureFlingListener extends GestureDetector.SimpleOnGestureListener {
    final FeatureActivity activity;

    FeatureFlingListener(FeatureActivity featureActivity) {
        super();
        activity = featureActivity;
    }

    public boolean onFling(
            MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
        // With 3 dots on index 2, a fling from x=500 to x=350 moves 150 > 100 leftward and goes
        // home; a fling to x=420 moves only 80 and falls through.
        if (activity.mDotIndicator.getCurrentIndicate() == activity.mDotIndicator.getDotCount() - 1
                && motionevent1.getX() < motionevent.getX() && Math.abs(motionevent.getX() - motionevent1.getX()) > activity.SCROLL_THRESHOLD) {
            activity.gotoMainActivity();
            return true;
        } else {
            return super.onFling(motionevent, motionevent1, f, f1);
        }
    }
}
