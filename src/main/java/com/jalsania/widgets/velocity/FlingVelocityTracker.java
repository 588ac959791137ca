/*
 * Wraps a platform VelocityTracker to classify vertical flings. Callers feed in motion events,
 * compute the velocity, then ask whether it passes a fixed threshold upward or downward.
 */
package com.jalsania.widgets.velocity;

import android.view.MotionEvent;
import android.view.VelocityTracker;

public class FlingVelocityTracker {

    private float flingThreshold = 2800.0f;
    private float maxFlingVelocity = 2800.0f;
    private float velocityPrecision = 10.0f;
    private int velocityUnits = 1000;
    private float maxVelocityValue = Float.MAX_VALUE;
    private VelocityTracker velocityTracker = VelocityTracker.obtain();

    private FlingVelocityTracker() {
    }

    public static FlingVelocityTracker newInstance() {
        return new FlingVelocityTracker();
    }

    public void addMovement(MotionEvent event) {
        velocityTracker.addMovement(event);
    }

    /**
     * Uses 1000 units, so velocities are in pixels per second. It must run before the fling
     * checks, which read the last computed value.
     */
    public void computeVelocity() {
        computeVelocityWithUnits(velocityUnits, maxVelocityValue);
    }

    public void computeVelocityWithUnits(int units, float maxVelocityValue) {
        velocityTracker.computeCurrentVelocity(units, maxVelocityValue);
    }

    public float getYVelocity() {
        return velocityTracker.getYVelocity();
    }

    public boolean isFlingDown() {
        // A positive y velocity is downward. For example, 3000 counts as a fling down and -3000 as
        // a fling up, while 2800 counts as neither.
        if (getYVelocity() > flingThreshold) {
            return true;
        }

        return false;
    }

    public boolean isFlingUp() {
        if (getYVelocity() < -flingThreshold) {
            return true;
        }

        return false;
    }

    public void reset() {
        velocityTracker.clear();
    }
}
