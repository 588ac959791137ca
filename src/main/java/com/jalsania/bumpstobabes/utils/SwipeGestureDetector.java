/*
 * Turns scroll gestures into single left, right, up or down swipe callbacks. The caller feeds
 * every touch event to handleTouch, which re-arms both axes on ACTION_DOWN and passes the event to
 * a GestureDetector. That detector calls onScroll with the down event and the current one. The
 * distance thresholds are static, so each new detector resets them for all instances.
 */
package com.jalsania.bumpstobabes.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
	boolean horizontalSwipe;
	boolean verticalSwipe;
	public static int minSwipeDistance = 30;
    public static int swipeDistance = 100;
	GestureDetector gestureDetector;
	
	public enum SwipeDirection {SWIPE_LEFT, SWIPE_RIGHT, SWIPE_UP, SWIPE_DOWN}
	
	private OnSwipeListener listener = null;

	public interface OnSwipeListener {
		public void onSwipe(SwipeDirection swipeDir);
	}
	
	public SwipeGestureDetector(Activity activity, OnSwipeListener l){
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// A screen 1080 pixels wide gives a swipe distance of 180 and a lock threshold of 60.
		swipeDistance = dm.widthPixels / 6;
		minSwipeDistance = swipeDistance / 3;
		gestureDetector = new GestureDetector(activity, this); 
	    listener = l;
	}
	
	@Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (listener != null && e1 != null && e2 != null) {
            float oldX = e1.getX(), oldY = e1.getY();
            float newX = e2.getX(), newY = e2.getY();    
            float dx = newX - oldX;
            float dy = newY - oldY;
            // Movement past the small threshold on one axis disarms the other, so a gesture that
            // drifts both ways fires on neither.
            if (Math.abs(dx) > minSwipeDistance) {      
                verticalSwipe = false;
            }
            if (Math.abs(dy) > minSwipeDistance) {      
                horizontalSwipe = false;
            }
            if (horizontalSwipe && Math.abs(dx) > swipeDistance) {
                listener.onSwipe(dx > 0 ? SwipeDirection.SWIPE_RIGHT : SwipeDirection.SWIPE_LEFT);
                // Each axis fires at most once per gesture, until the next down event.
                horizontalSwipe = false;
            }
            if (verticalSwipe && Math.abs(dy) > swipeDistance) {
                listener.onSwipe(dy > 0 ? SwipeDirection.SWIPE_DOWN : SwipeDirection.SWIPE_UP);
                verticalSwipe = false;
            }
        }
        // Returning false leaves the scroll unconsumed.
        return false;
    }
	
	public boolean handleTouch(MotionEvent event){
		if(event.getAction() == MotionEvent.ACTION_DOWN){
             horizontalSwipe = true;
             verticalSwipe = true;
        }            
        return gestureDetector.onTouchEvent(event);
	}
}
