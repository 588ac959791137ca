/*
 * Passes every touch on the intro pager to the activity's gesture detector and returns its result
 * as the consumed flag.
 */
package com.jalsania.bumpstobabes.feature;

import android.view.MotionEvent;
import android.view.View;

class FeatureTouchListener implements View.OnTouchListener {
    final FeatureActivity activity;

    FeatureTouchListener(FeatureActivity featureActivity) {
        activity = featureActivity;
    }

    public boolean onTouch(
            View view, MotionEvent motionevent) {
        // mGestureDetector is created in onCreate, which runs before the pager gets this listener.
        return activity.mGestureDetector.onTouchEvent(motionevent);
    }
}
