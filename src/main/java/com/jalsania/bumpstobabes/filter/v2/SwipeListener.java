/*
 * Closes SiftActivity on a right swipe; any other direction is ignored.
 */
package com.jalsania.bumpstobabes.filter.v2;

import com.jalsania.bumpstobabes.utils.SwipeGestureDetector;

class SwipeListener implements SwipeGestureDetector.OnSwipeListener {
    final SiftActivity activity;

    SwipeListener(SiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipe(SwipeGestureDetector.SwipeDirection direction) {
        switch (direction) {
            case SWIPE_RIGHT:
                // This is the overridden finish, so the slide-out animation plays before the
                // activity closes.
                activity.finish();
                break;
        }
    }
}
